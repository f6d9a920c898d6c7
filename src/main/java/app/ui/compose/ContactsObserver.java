/*
 * Refreshes the compose screen's contact list each time the observed data emits. A non-null
 * emission replaces every item in the fragment's adapter, tells the adapter the whole set changed,
 * and then switches between the empty view and the list. A null emission is ignored and leaves
 * both the adapter and the views as they were.
 */
package app.ui.compose;

import android.view.View;
import androidx.lifecycle.Observer;

import app.records.ui.CampaignAdapter;
import app.databinding.ContactsBinding;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ContactsObserver implements Observer {
    public final ComposeFragment composeFragment;
    @Override
    public final void onChanged(final Object o) {
        final ComposeFragment composeFragment = this.composeFragment;
        // The raw Observer hands over an Object, so this cast assumes a List; any other type
        // throws ClassCastException.
        final Collection list = (List)o;
        if (list != null) {
            final CampaignAdapter adapter = composeFragment.adapter;
            // The fragment's adapter and binding must already exist when a value arrives, or these
            // checks throw.
            Objects.requireNonNull(adapter);
            // Clearing before adding makes this a replacement rather than an append, so emitting
            // the same list twice still shows each item once.
            adapter.items.clear();
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
            // Exactly one of the two views is shown.
            if (!list.isEmpty()) {
                final ContactsBinding c0 = composeFragment.getBinding();
                Intrinsics.checkNotNull(c0);
                c0.emptyView.setVisibility(View.GONE);
                final ContactsBinding c2 = composeFragment.getBinding();
                Intrinsics.checkNotNull(c2);
                c2.recordsList.setVisibility(View.VISIBLE);
            }
            else {
                final ContactsBinding c3 = composeFragment.getBinding();
                Intrinsics.checkNotNull(c3);
                c3.emptyView.setVisibility(View.VISIBLE);
                final ContactsBinding c4 = composeFragment.getBinding();
                Intrinsics.checkNotNull(c4);
                c4.recordsList.setVisibility(View.GONE);
            }
        }
    }

    public ContactsObserver(final ComposeFragment composeFragment) {
        this.composeFragment = composeFragment;
    }
}
