/*
 * Handles OK in the campaign delete dialog by starting DeleteCampaignTask with the context and the
 * campaign's name, source and app name.
 */
package app.records.ui;

import android.content.Context;
import android.content.DialogInterface;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class DeleteCampaignListener implements DialogInterface.OnClickListener {

    public final CampaignAdapter.CampaignViewHolder holder;
    public final Context context;
    public final String campaignName;
    public final String source;
    public final String appName;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dispatchers.getIO() keeps the delete off the main thread. GlobalScope ties the job to no
        // lifecycle, so it runs on after the dialog or screen is gone, and it holds the context
        // until it ends. CoroutineStart.DEFAULT schedules it at once.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteCampaignTask(this.context, this.campaignName, this.source, this.appName, null));
    }

    public DeleteCampaignListener(final CampaignAdapter.CampaignViewHolder holder, final Context context, final String campaignName, final String source, final String appName) {
        super();
        this.holder = holder;
        this.context = context;
        this.campaignName = campaignName;
        this.source = source;
        this.appName = appName;
    }

}
