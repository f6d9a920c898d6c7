package app.dashboard.stats;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import e.n.c.m_2;

import i.n.b.e_2;

/**
 * Each instance is tied to one dashboard fragment.
 */
public final class AccessibilitySettingsClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public AccessibilitySettingsClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        m_2 fragment = this.fragment;
        int i = DashboardFragment.defaultValue;
        e_2.e(fragment, "this$0");

        // The intent opens the system accessibility settings screen through the fragment.
        fragment.I0(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
