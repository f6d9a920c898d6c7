/*
 * Binds each campaign to a CampaignItemBinding row: its name and message type, plus three click
 * listeners built fresh on every bind. items is the caller's list, held without copying;
 * ImportFragment passes an empty ArrayList at first.
 */
package app.records.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.CampaignItemBinding;
import data.dao.CampaignRecord;

/**
 * The campaign list of the CSV and Contacts tabs: one row a campaign, with its start and delete
 * buttons; a tap on the row opens the campaign's records.
 */
public final class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder> {
    public final List<CampaignRecord> items;

    public CampaignAdapter(List<CampaignRecord> items) {
        this.items = items;
    }

    @Override
    public CampaignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CampaignViewHolder(CampaignItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(CampaignViewHolder holder, int position) {
        CampaignRecord campaign = items.get(position);
        holder.binding.campaignName.setText(campaign.campaignName);
        holder.binding.messageType.setText(campaign.messageType);
        // The start button, the delete button and the row tap each get the holder and the
        // campaign. Rebuilding them on every bind keeps a recycled row from acting on the campaign
        // it showed before.
        holder.binding.startButton.setOnClickListener(new StartSenderClickListener(holder, campaign));
        holder.binding.deleteButton.setOnClickListener(new ConfirmDeleteCampaignListener(holder, campaign));
        holder.binding.rootView.setOnClickListener(new OpenBulkDataDetailsListener(holder, campaign));
    }

    @Override
    public int getItemCount() {
        // Size of the shared list at call time.
        return items.size();
    }

    public static final class CampaignViewHolder extends RecyclerView.ViewHolder {
        public final CampaignItemBinding binding;

        public CampaignViewHolder(CampaignItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
