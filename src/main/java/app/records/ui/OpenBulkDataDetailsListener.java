/*
 * Opens BulkDataDetailsActivity for the clicked campaign and passes its campaignName and source as
 * extras. The context used to build and start the intent comes from the row's root view.
 */
package app.records.ui;

import android.content.Intent;
import android.view.View;

import com.veldara.forwa.ui.activities.bulk_data_details.BulkDataDetailsActivity;

import data.dao.CampaignRecord;

public final class OpenBulkDataDetailsListener implements View.OnClickListener {

    public final CampaignAdapter.CampaignViewHolder holder;
    public final CampaignRecord campaign;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.holder.binding.rootView.getContext(), BulkDataDetailsActivity.class);
        // These values are read from the record at click time. A null name or source is put as a
        // null extra.
        intent.putExtra("campaignName", this.campaign.campaignName);
        intent.putExtra("source", this.campaign.source);
        this.holder.binding.rootView.getContext().startActivity(intent);
    }



    public OpenBulkDataDetailsListener(final CampaignAdapter.CampaignViewHolder holder, final CampaignRecord campaign) {
        super();
        this.holder = holder;
        this.campaign = campaign;
    }

}
