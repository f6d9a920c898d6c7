/*
 * Renders each non-null integer count from LiveData as decimal text in the dashboard fragment's
 * thirdCountText view.
 */
package app.dashboard.stats;

import app.databinding.DashboardBinding;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ThirdCountObserver implements Observer<Integer> {
    public final DashboardFragment fragment;

    public ThirdCountObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onChanged(Integer count) {
        DashboardFragment fragment = this.fragment;
        // On null nothing changes; on a count the binding is required, and checkNotNull throws if
        // it has already been cleared.
        if (count != null) {
            DashboardBinding dashboardBinding = fragment.getBinding();
            Intrinsics.checkNotNull(dashboardBinding);
            dashboardBinding.thirdCountText.setText(String.valueOf(count));
        }
    }
}
