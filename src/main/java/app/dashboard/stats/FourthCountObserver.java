/*
 * Shows an integer count delivered by LiveData in the dashboard fragment's fourthCountText view,
 * as plain decimal text.
 */
package app.dashboard.stats;

import app.databinding.DashboardBinding;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FourthCountObserver implements Observer<Integer> {
    public final DashboardFragment fragment;

    public FourthCountObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onChanged(Integer count) {
        DashboardFragment fragment = this.fragment;
        // Null values leave the view untouched; a non-null count needs a live binding, since
        // checkNotNull throws on a null one.
        if (count != null) {
            DashboardBinding dashboardBinding = fragment.getBinding();
            Intrinsics.checkNotNull(dashboardBinding);
            dashboardBinding.fourthCountText.setText(String.valueOf(count));
        }
    }
}
