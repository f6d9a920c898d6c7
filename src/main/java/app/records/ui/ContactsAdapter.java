package app.records.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import data.dao.CampaignRecord;

/** The campaign list of the CSV and Contacts tabs. (Skeleton: area 5 gives it its rows.) */
public final class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.CampaignViewHolder> {
    public final List<CampaignRecord> items;

    public ContactsAdapter(List<CampaignRecord> items) {
        this.items = items;
    }

    public void update(List<CampaignRecord> records) {
        items.clear();
        items.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public CampaignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CampaignViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(CampaignViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class CampaignViewHolder extends RecyclerView.ViewHolder {
        public static int value;

        public CampaignViewHolder(View view) {
            super(view);
        }
    }
}
