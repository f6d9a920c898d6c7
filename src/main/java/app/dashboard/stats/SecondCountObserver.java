/*
 * Writes each non-null integer count from LiveData into the dashboard fragment's secondCountText
 * view as a decimal string.
 */
package app.dashboard.stats;

import app.databinding.DashboardBinding;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SecondCountObserver implements Observer<Integer> {
    public final DashboardFragment fragment;

    public SecondCountObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onChanged(Integer count) {
        DashboardFragment fragment = this.fragment;
        // Skipping null keeps the previous text; for a real count, a null binding makes
        // checkNotNull throw instead of writing text.
        if (count != null) {
            DashboardBinding dashboardBinding = fragment.getBinding();
            Intrinsics.checkNotNull(dashboardBinding);
            dashboardBinding.secondCountText.setText(String.valueOf(count));
        }
    }
}
