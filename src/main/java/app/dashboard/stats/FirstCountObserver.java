package app.dashboard.stats;

import app.databinding.DashboardBinding;

import e.p.s;

import i.n.b.e_2;

public final class FirstCountObserver implements s<Integer> {
    public final DashboardFragment fragment;

    public FirstCountObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void a(Integer i) {
        DashboardFragment this0 = this.fragment;
        int i2 = DashboardFragment.defaultValue;
        e_2.e(this0, "this$0");
        // A null count is skipped, so the label keeps its last text. For example, a shown 5 stays.
        if (i != null) {
            DashboardBinding dashboardBinding = this0.binding;
            e_2.c(dashboardBinding);
            dashboardBinding.firstCountText.setText(String.valueOf(i));
        }
    }
}
