/*
 * Copies each new record list into the fragment's CampaignAdapter and switches the layout between
 * the records view and the empty view. The fragment's adapter and binding must both be set
 * whenever data arrives, or the null checks throw.
 */
package app.csv.importer;

import android.view.View;

import java.util.List;
import java.util.Objects;

import app.databinding.ImportLayoutBinding;
import app.records.ui.CampaignAdapter;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class RecordsObserver implements Observer {
    public final ImportFragment fragment;

    public RecordsObserver(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        ImportFragment fragment = this.fragment;

        // The raw Observer receives Object, so a value that is not a List throws
        // ClassCastException. A null value is ignored and leaves the adapter and views unchanged.
        List newRecords = (List) o;
        if (newRecords != null) {
            CampaignAdapter adapter = fragment.adapter;
            Objects.requireNonNull(adapter);
            // Clearing before addAll replaces the contents instead of appending, and
            // notifyDataSetChanged redraws every row.
            adapter.items.clear();
            adapter.items.addAll(newRecords);
            adapter.notifyDataSetChanged();
            List records = newRecords;
            // Records show recordsView; an empty list shows emptyView instead.
            if (!records.isEmpty()) {
                ImportLayoutBinding binding = fragment.binding;

                // binding is read again before each use, and checkNotNull throws
                // NullPointerException if it has been cleared.
                Intrinsics.checkNotNull(binding);
                binding.emptyView.setVisibility(View.GONE);
                ImportLayoutBinding binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.recordsView.setVisibility(View.VISIBLE);
                return;
            }
            ImportLayoutBinding binding3 = fragment.binding;
            Intrinsics.checkNotNull(binding3);
            binding3.emptyView.setVisibility(View.VISIBLE);
            ImportLayoutBinding binding4 = fragment.binding;
            Intrinsics.checkNotNull(binding4);
            binding4.recordsView.setVisibility(View.GONE);
        }
    }
}
