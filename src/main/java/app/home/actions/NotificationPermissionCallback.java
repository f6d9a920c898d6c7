package app.home.actions;

import android.view.View;
import android.widget.Toast;

import androidx.navigation.NavController;

import com.veldara.forwa.ui.fragments.home.HomeFragment;

import e.r.j_2;

import i.n.b.e_2;

public final class NotificationPermissionCallback implements e.a.e.b {
    public final HomeFragment fragment;

    public NotificationPermissionCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The result object is never read. The listener state is checked directly instead, so either
     * outcome from settings is handled.
     */
    @Override
    public final void a(Object result) {
        HomeFragment this0 = this.fragment;
        e.a.e.a activityResult = (e.a.e.a) result;
        int i = HomeFragment.defaultValue;
        e_2.e(this0, "this$0");
        try {
            if (this0.isNotificationListenerEnabled()) {
                NavController controller;
                j_2 currentDestination;
                Integer destinationId;
                View root = this0.root;
                if (root != null) {
                    // Reload the current destination so the screen reflects the new permission state
                    controller = e.n.a.c(root);
                    e_2.d(controller, "findNavController(root)");
                    currentDestination = controller.d();
                    if (currentDestination == null) {
                        destinationId = null;
                    } else {
                        destinationId = currentDestination.h;
                    }
                    // Failures in this branch are caught below and end in the error toast rather
                    // than a crash.
                    e_2.c(destinationId);
                    controller.i(destinationId, true);
                    controller.f(destinationId, null, null);
                    return;
                }
                e_2.l("root");
                // throw null raises a NullPointerException, so a missing root also ends in the
                // catch block's error toast.
                throw null;
            }

            // Reached only when the notification listener is still not enabled after returning.
            Toast.makeText(this0.o(), "Permission denied", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(this0.o(), "Error while turning on notification service", Toast.LENGTH_SHORT).show();
        }
    }
}
