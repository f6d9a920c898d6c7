/*
 * Handles the return from notification-listener settings for the home fragment. It ignores the
 * ActivityResult and rechecks isNotificationListenerEnabled instead. When access is on, it reloads
 * the current navigation destination so the screen is rebuilt. Otherwise it shows a denial toast.
 * Any Exception along this path becomes an error toast instead of propagating.
 */
package app.home.actions;

import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.veldara.forwa.ui.fragments.home.HomeFragment;

import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPermissionCallback implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public NotificationPermissionCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        HomeFragment fragment = this.fragment;
        try {
            // The result code is never consulted; the fragment's own check alone decides which
            // branch runs.
            if (fragment.isNotificationListenerEnabled()) {
                NavController controller;
                NavDestination currentDestination;
                Integer destinationId;
                View root = fragment.root;
                // A null root falls through to the uninitialized-property exception, which the
                // catch below turns into the error toast.
                if (root != null) {
                    // Reload the current destination so the screen reflects the new permission state
                    controller = Navigation.findNavController(root);
                    currentDestination = controller.getCurrentDestination();
                    if (currentDestination == null) {
                        destinationId = null;
                    } else {
                        destinationId = currentDestination.getId();
                    }
                    // With no current destination this throws, and that too ends up as the error
                    // toast.
                    Intrinsics.checkNotNull(destinationId);
                    // Popping inclusively and then navigating to the same id replaces the
                    // destination instead of stacking a second copy of it.
                    controller.popBackStack(destinationId, true);
                    controller.navigate(destinationId, null, null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("root");
                throw null;
            }

            Toast.makeText(fragment.getContext(), "Permission denied", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            // Only Exception is caught, so Errors still propagate, and the toast text leaves out
            // the exception's message.
            Toast.makeText(fragment.getContext(), "Error while turning on notification service", Toast.LENGTH_SHORT).show();
        }
    }
}
