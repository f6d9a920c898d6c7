/*
 * Keeps BulkDataDetailsActivity's list in step with the observed records. Each non-null emitted
 * List replaces the adapter's items wholesale and triggers a full refresh. It then switches
 * between the empty view and the RecyclerView. A null emission is ignored, which leaves the
 * previous items and visibility in place. The activity's adapter must be set before the first
 * non-null emission, or Objects.requireNonNull throws.
 */
package app.ui.listeners.bulk;

import android.view.View;
import androidx.lifecycle.Observer;

import app.records.ui.BulkRecordAdapter;

import com.veldara.forwa.databinding.ActivityBulkDataDetailsBinding;
import com.veldara.forwa.ui.activities.bulk_data_details.BulkDataDetailsActivity;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RecordsObserver implements Observer {
    public final BulkDataDetailsActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BulkDataDetailsActivity bulkDataDetailsActivity = this.activity;
        // Observer is raw, so the cast is unchecked, and a value that is not a List throws
        // ClassCastException here.
        List records = (List) obj;
        if (records != null) {
            BulkRecordAdapter adapter = bulkDataDetailsActivity.adapter;
            Objects.requireNonNull(adapter);
            // Clearing first makes the adapter show exactly the emitted records: 5 old items
            // followed by a 3-record emission leaves 3.
            adapter.items.clear();
            adapter.items.addAll(records);
            // notifyDataSetChanged rebinds every row, with no per-item change animations.
            adapter.notifyDataSetChanged();

            // Non-empty: hide the empty view and show the list. Empty lists do the reverse. The
            // binding must be set or this throws.
            if (!records.isEmpty()) {
                ActivityBulkDataDetailsBinding activityBulkDataDetailsBinding = bulkDataDetailsActivity.binding;
                if (activityBulkDataDetailsBinding != null) {
                    activityBulkDataDetailsBinding.emptyView.setVisibility(View.GONE);
                    ActivityBulkDataDetailsBinding activityBulkDataDetailsBinding2 = bulkDataDetailsActivity.binding;
                    if (activityBulkDataDetailsBinding2 != null) {
                        activityBulkDataDetailsBinding2.recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                ActivityBulkDataDetailsBinding activityBulkDataDetailsBinding3 = bulkDataDetailsActivity.binding;
                if (activityBulkDataDetailsBinding3 != null) {
                    activityBulkDataDetailsBinding3.emptyView.setVisibility(View.VISIBLE);
                    ActivityBulkDataDetailsBinding activityBulkDataDetailsBinding4 = bulkDataDetailsActivity.binding;
                    if (activityBulkDataDetailsBinding4 != null) {
                        activityBulkDataDetailsBinding4.recyclerView.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    public RecordsObserver(BulkDataDetailsActivity bulkDataDetailsActivity) {
        this.activity = bulkDataDetailsActivity;
    }
}
