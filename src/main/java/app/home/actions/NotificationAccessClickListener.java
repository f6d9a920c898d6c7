/*
 * Opens the system notification-listener settings through the home fragment's settingsLauncher, so
 * the outcome goes to whatever callback that launcher was registered with.
 */
package app.home.actions;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.veldara.forwa.ui.fragments.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationAccessClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public NotificationAccessClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;

        ActivityResultLauncher<Intent> launcher = fragment.settingsLauncher;

        // An unset launcher raises Kotlin's uninitialized-property exception, reported under the
        // name notificationService.
        if (launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationService");
            throw null;
        } else {
            // Null options means no extra launch options or transition are supplied.
            launcher.launch(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), null);
        }
    }
}
