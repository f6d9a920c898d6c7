package app.csv.importer;

import android.view.View;

import java.util.List;
import java.util.Objects;

import app.databinding.ImportLayoutBinding;
import app.records.ui.ContactsAdapter;

/**
 * Pushes each new record list into the adapter and switches between the list and the empty view.
 */
public final class RecordsObserver implements e.p.s {
    public final ImportFragment fragment;

    public RecordsObserver(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        ImportFragment fragment = this.fragment;

        List newRecords = (List) o;
        int requestCode = ImportFragment.requestCode;
        i.n.b.e_2.e(fragment, "this$0");
        // A null list leaves both the adapter and the views untouched.
        if (newRecords != null) {
            ContactsAdapter adapter = fragment.adapter;
            Objects.requireNonNull(adapter);
            i.n.b.e_2.e(newRecords, "newRecords");
            // Clearing and then calling addAll replaces the adapter's items with a copy of the
            // elements. Later changes to newRecords therefore do not reach the adapter.
            adapter.items.clear();
            adapter.items.addAll(newRecords);
            adapter.observer.b();
            List records = newRecords;
            // This is the same as !isEmpty(). Records show recordsView; an empty list shows
            // emptyView instead.
            if (true ^ records.isEmpty()) {
                ImportLayoutBinding binding = fragment.binding;

                i.n.b.e_2.c(binding);
                binding.emptyView.setVisibility(View.GONE);
                ImportLayoutBinding binding2 = fragment.binding;
                i.n.b.e_2.c(binding2);
                binding2.recordsView.setVisibility(View.VISIBLE);
                return;
            }
            ImportLayoutBinding binding3 = fragment.binding;
            i.n.b.e_2.c(binding3);
            binding3.emptyView.setVisibility(View.VISIBLE);
            ImportLayoutBinding binding4 = fragment.binding;
            i.n.b.e_2.c(binding4);
            binding4.recordsView.setVisibility(View.GONE);
        }
    }
}
