/*
 * Asks for confirmation before a campaign is deleted. A click opens an AlertDialog: OK hands the
 * campaign's name, source and app name to DeleteCampaignListener, and Cancel uses a shared
 * listener that does nothing.
 */
package app.records.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.onlinetech.autoreply.R;

import data.dao.CampaignRecord;

public final class ConfirmDeleteCampaignListener implements View.OnClickListener {

    public final CampaignAdapter.CampaignViewHolder holder;
    public final CampaignRecord campaign;

    @Override
    public final void onClick(View view) {
        // The row's root view supplies the context, so the dialog is built on the context that
        // inflated the row.
        Context context = this.holder.binding.rootView.getContext();
        // The record's fields are read when the click happens, not when the listener is made.
        String campaignName = this.campaign.campaignName;
        String source = this.campaign.source;
        String appName = this.campaign.appName;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("OK", new DeleteCampaignListener(this.holder, context, campaignName, source, appName));
        // A dialog button closes the dialog by itself, so a no-op listener is enough for Cancel.
        builder.setNegativeButton(R.string.cancel, DismissCampaignDialogListener.INSTANCE);
        builder.setTitle("Are you sure you want to delete this campaign?");
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    public ConfirmDeleteCampaignListener(final CampaignAdapter.CampaignViewHolder holder, final CampaignRecord campaign) {
        super();
        this.holder = holder;
        this.campaign = campaign;
    }

}
