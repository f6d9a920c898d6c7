package app.ui.compose;

import e.p.s;

import app.records.ui.ContactsAdapter;
import app.databinding.ContactsBinding;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Copies each new contact list into the adapter and shows either the list or its empty
 * placeholder.
 */
public final class ContactsObserver implements s {
    public final ComposeFragment composeFragment;
    @Override
    public final void a(final Object o) {
        final ComposeFragment composeFragment = this.composeFragment;
        final Collection list = (List)o;
        i.n.b.e_2.e(composeFragment, "this$0");
        // A null emission is ignored, so the previous records and visibility stay as they were.
        if (list != null) {
            final ContactsAdapter adapter = composeFragment.adapter;
            Objects.requireNonNull(adapter);
            i.n.b.e_2.e(list, "newRecords");
            // Clearing and refilling replaces the contents in place, and duplicates in the input
            // are kept.
            adapter.records.clear();
            adapter.records.addAll(list);
            adapter.f_4.b();
            i.n.b.e_2.d((Object)list, "records");
            // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the two views is shown.
            if (!list.isEmpty()) {
                final ContactsBinding c0 = composeFragment.binding;
                i.n.b.e_2.c(c0);
                c0.emptyView.setVisibility(8);
                final ContactsBinding c2 = composeFragment.binding;
                i.n.b.e_2.c(c2);
                c2.recordsList.setVisibility(0);
            }
            else {
                final ContactsBinding c3 = composeFragment.binding;
                i.n.b.e_2.c(c3);
                c3.emptyView.setVisibility(0);
                final ContactsBinding c4 = composeFragment.binding;
                i.n.b.e_2.c(c4);
                c4.recordsList.setVisibility(8);
            }
        }
    }

    public ContactsObserver(final ComposeFragment composeFragment) {
        this.composeFragment = composeFragment;
    }
}
