/*
 * Lists one campaign's records in a RecyclerView, with one BulkRecordItemBinding per holder. The
 * list is stored by reference, not copied, so changes made to it elsewhere show only after the
 * adapter is notified.
 */
package app.records.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.onlinetech.autoreply.R;

import java.util.List;

import app.databinding.BulkRecordItemBinding;
import data.dao.CampaignRecord;

/** The records of one campaign: number, message, sent or not, and a delete button. */
public final class BulkRecordAdapter extends RecyclerView.Adapter<BulkRecordAdapter.RecordViewHolder> {
    public final List<CampaignRecord> items;

    public BulkRecordAdapter(List<CampaignRecord> items) {
        this.items = items;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(BulkRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        CampaignRecord record = items.get(position);
        holder.binding.number.setText(record.countryCode + record.number);
        holder.binding.message.setText(record.message);
        // The sent flag picks one of two string resources.
        holder.binding.sentStatus.setText(record.isSent ? R.string.record_sent : R.string.record_not_sent);
        // A new listener is set on every bind, so a recycled holder's delete button acts on the
        // record it now shows, not the one it showed before.
        holder.binding.deleteButton.setOnClickListener(new ConfirmDeleteRecordListener(holder, record));
    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time.
        return items.size();
    }

    public static final class RecordViewHolder extends RecyclerView.ViewHolder {
        public final BulkRecordItemBinding binding;

        public RecordViewHolder(BulkRecordItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
