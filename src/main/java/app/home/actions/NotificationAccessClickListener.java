package app.home.actions;

import android.content.Intent;
import android.view.View;

import com.veldara.forwa.ui.fragments.home.HomeFragment;

import i.n.b.e_2;

public final class NotificationAccessClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public NotificationAccessClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment this0 = this.fragment;
        int i = HomeFragment.defaultValue;
        e_2.e(this0, "this$0");

        e.a.e.c<Intent> launcher = this0.settingsLauncher;

        // The launcher must be set before any click; otherwise throw null raises a
        // NullPointerException.
        if (launcher == null) {
            e_2.l("notificationService");
            throw null;
        } else {
            // The listener settings action is given as a literal string, and no launch options are
            // passed.
            launcher.a(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), null);
        }
    }
}
