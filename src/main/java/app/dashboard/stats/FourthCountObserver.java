package app.dashboard.stats;

import app.databinding.DashboardBinding;

import e.p.s;

import i.n.b.e_2;

public final class FourthCountObserver implements s<Integer> {
    public final DashboardFragment fragment;

    public FourthCountObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void a(Integer i) {
        DashboardFragment this0 = this.fragment;
        int i2 = DashboardFragment.defaultValue;
        e_2.e(this0, "this$0");
        // A null update changes nothing, so the label keeps showing the last count it received.
        if (i != null) {
            DashboardBinding dashboardBinding = this0.binding;
            e_2.c(dashboardBinding);
            dashboardBinding.fourthCountText.setText(String.valueOf(i));
        }
    }
}
