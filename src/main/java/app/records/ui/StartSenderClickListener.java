/*
 * Starts WASenderFgSvc for the clicked campaign. It shows a toast, then sends a start intent
 * carrying the campaign's source, name and message type.
 */
package app.records.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.veldara.forwa.bulk_messaging_utilities.WASenderFgSvc;

import data.dao.CampaignRecord;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StartSenderClickListener implements View.OnClickListener {
    public final CampaignAdapter.CampaignViewHolder holder;
    public final CampaignRecord campaign;

    @Override
    public void onClick(View view) {
        String campaignName = this.campaign.campaignName;
        String source = this.campaign.source;
        String messageType = this.campaign.messageType;
        Context context = this.holder.binding.rootView.getContext();
        String sentMessageType = messageType;
        // A null, empty or whitespace-only type falls back to "text". For example, "  " becomes
        // "text" and "image" stays as it is. The null check comes before isBlank, so a null never
        // reaches it.
        if (Intrinsics.areEqual(messageType, "") || messageType == null || StringsKt.isBlank(messageType)) {
            sentMessageType = "text";
        }

        // The toast is shown before the service is started.
        Toast.makeText(context, "Starting! Please wait", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, WASenderFgSvc.class);
        // The service reads "start" as true, together with the three values below.
        intent.putExtra("start", true);
        intent.putExtra("source", source);
        intent.putExtra("campaignName", campaignName);
        intent.putExtra("messageType", sentMessageType);
        context.startService(intent);
    }

    public StartSenderClickListener(final CampaignAdapter.CampaignViewHolder holder, final CampaignRecord campaign) {
        super();
        this.holder = holder;
        this.campaign = campaign;
    }

}
