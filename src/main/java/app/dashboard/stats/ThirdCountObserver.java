package app.dashboard.stats;

import app.databinding.DashboardBinding;

import e.p.s;

import i.n.b.e_2;

public final class ThirdCountObserver implements s<Integer> {
    public final DashboardFragment fragment;

    public ThirdCountObserver(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void a(Integer i) {
        DashboardFragment this0 = this.fragment;
        int i2 = DashboardFragment.defaultValue;
        e_2.e(this0, "this$0");
        // Only non-null counts update the label; after a null, the earlier value, such as 7, is
        // still shown.
        if (i != null) {
            DashboardBinding dashboardBinding = this0.binding;
            e_2.c(dashboardBinding);
            dashboardBinding.thirdCountText.setText(String.valueOf(i));
        }
    }
}
