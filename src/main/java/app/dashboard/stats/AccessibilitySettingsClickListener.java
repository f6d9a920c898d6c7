/*
 * Opens the system accessibility settings screen when a click listener bound to the dashboard
 * fragment fires, starting it through that fragment.
 */
package app.dashboard.stats;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class AccessibilitySettingsClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public AccessibilitySettingsClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;

        // No result is awaited, and the intent carries only the settings action with no extras.
        fragment.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
