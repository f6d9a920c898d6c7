/*
 * Carries the bulk data details screen's root, its empty-state animation and its list, all handed
 * in by the caller; unlike the inflating bindings, it looks up no views itself.
 */
package com.veldara.forwa.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout activity_bulk_data_details. */
public final class ActivityBulkDataDetailsBinding {
    public final LinearLayout root;
    public final LottieAnimationView emptyView;
    public final RecyclerView recyclerView;

    public ActivityBulkDataDetailsBinding(LinearLayout root, LottieAnimationView emptyView, RecyclerView recyclerView) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
