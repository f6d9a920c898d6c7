/*
 * Keeps the sent screen in step with its records. Each non-null emission replaces the adapter's
 * records, signals a full data change, and shows either the list or the empty view, never both. A
 * null emission changes nothing. The fragment's adapter and binding must be set before values
 * arrive, or the null checks throw.
 */
package app.ui.sent;

import android.view.View;
import com.veldara.forwa.ui.fragments.sent.SentFragment;

import androidx.lifecycle.Observer;

import app.records.ui.SentMessagesAdapter;
import app.databinding.SentBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class SentRecordsObserver implements Observer {
    public final SentFragment sentFragment;
    @Override
    public final void onChanged(final Object o) {
        final SentFragment fragment = this.sentFragment;
        // The untyped Observer delivers an Object, so this cast assumes a List and throws
        // ClassCastException for anything else.
        final Collection chatRecords = (List) o;
        if (chatRecords != null) {
            final SentMessagesAdapter adapter = fragment.adapter;
            Objects.requireNonNull(adapter);
            // Clearing first means each emission replaces the shown records instead of adding to
            // them.
            adapter.records.clear();
            adapter.records.addAll(chatRecords);
            adapter.notifyDataSetChanged();
            // Exactly one of the two views is shown.
            if (!chatRecords.isEmpty()) {
                final SentBinding c0 = fragment.binding;
                Intrinsics.checkNotNull(c0);
                c0.emptyView.setVisibility(View.GONE);
                final SentBinding c2 = fragment.binding;
                Intrinsics.checkNotNull(c2);
                c2.recordsList.setVisibility(View.VISIBLE);
            }
            else {
                final SentBinding c3 = fragment.binding;
                Intrinsics.checkNotNull(c3);
                c3.emptyView.setVisibility(View.VISIBLE);
                final SentBinding c4 = fragment.binding;
                Intrinsics.checkNotNull(c4);
                c4.recordsList.setVisibility(View.GONE);
            }
        }
    }

    public SentRecordsObserver(final SentFragment sentFragment) {
        this.sentFragment = sentFragment;
    }
}
