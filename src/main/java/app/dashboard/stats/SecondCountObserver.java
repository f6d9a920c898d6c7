package app.dashboard.stats;

import app.databinding.DashboardBinding;

import e.p.s;

import i.n.b.e_2;

public final class SecondCountObserver implements s<Integer> {
    public final DashboardFragment fragment;

    public SecondCountObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void a(Integer i) {
        DashboardFragment this0 = this.fragment;
        int i2 = DashboardFragment.defaultValue;
        e_2.e(this0, "this$0");
        // Null values are ignored and the previous number stays on screen, so a 3 remains after a
        // null.
        if (i != null) {
            DashboardBinding dashboardBinding = this0.binding;
            e_2.c(dashboardBinding);
            dashboardBinding.secondCountText.setText(String.valueOf(i));
        }
    }
}
