/*
 * Starts an image pick when the attach view is clicked, by building an open-document intent for
 * openable images and launching it through the fragment's image result launcher. From Android 10
 * on the pick starts at once, while older versions first require the read-storage permission to be
 * granted already. The launcher must be registered on the fragment before any click.
 */
package app.ui.compose;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import common.IntentFactory;
import kotlin.jvm.internal.Intrinsics;

/**
 * Uses the context it was built with for the permission check and toast, not the fragment's
 * current context.
 */
public final class ImagePickClickListener implements View.OnClickListener {
    public final Context context;
    public final ComposeFragment fragment;

    public ImagePickClickListener(Context context, ComposeFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        Context context = this.context;
        ComposeFragment composeFragment = this.fragment;
        // On API 29 and above no storage permission is checked before launching the pick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = IntentFactory.create("android.intent.action.OPEN_DOCUMENT", "android.intent.category.OPENABLE", "image/*");
            ActivityResultLauncher<Intent> launcher = composeFragment.resultForChoosingImage;
            if (launcher != null) {
                // No launch options are passed; the selected image arrives in the fragment's
                // callback for this launcher.
                launcher.launch(intent, null);
            } else {
                // Throws an UninitializedPropertyAccessException if the launcher was never
                // assigned, so the pick does not start.
                Intrinsics.throwUninitializedPropertyAccessException("resultForChoosingImage");
                throw null;
            }
        } else {
            Integer permissionState;
            if (context == null) {
                permissionState = null;
            } else {
                // Returns PERMISSION_GRANTED or PERMISSION_DENIED for the storage read permission.
                permissionState = Integer.valueOf(ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE"));
            }
            // A null context counts as not granted. No permission is
            // requested here, only a toast is shown.
            if (permissionState == null || permissionState.intValue() != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Please allow permission to read storage", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only when the permission is granted, so the old-version path then behaves
            // like the newer one.
            Intent intent = IntentFactory.create("android.intent.action.OPEN_DOCUMENT", "android.intent.category.OPENABLE", "image/*");
            ActivityResultLauncher<Intent> launcher = composeFragment.resultForChoosingImage;
            if (launcher != null) {
                launcher.launch(intent, null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resultForChoosingImage");
                throw null;
            }
        }
    }
}
