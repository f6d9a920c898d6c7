/*
 * Shows an integer count delivered by LiveData in the dashboard fragment's firstCountText view, as
 * its decimal string.
 */
package app.dashboard.stats;

import app.databinding.DashboardBinding;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FirstCountObserver implements Observer<Integer> {
    public final DashboardFragment fragment;

    public FirstCountObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onChanged(Integer count) {
        DashboardFragment fragment = this.fragment;
        // A null update is skipped, so the text keeps its last value; otherwise the binding must
        // be non-null or checkNotNull throws.
        if (count != null) {
            DashboardBinding dashboardBinding = fragment.getBinding();
            Intrinsics.checkNotNull(dashboardBinding);
            dashboardBinding.firstCountText.setText(String.valueOf(count));
        }
    }
}
