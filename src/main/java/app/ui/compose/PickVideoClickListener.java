/*
 * Opens the system picker for video files and hands the choice to the fragment's video result
 * launcher. Below Android 10 it first checks the read-storage permission, and without it only
 * shows a toast. From Android 10 on it launches directly. Both branches build the same
 * OPEN_DOCUMENT intent, so only the permission step depends on the version.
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
import kotlin.jvm.internal.Intrinsics;

public final class PickVideoClickListener implements View.OnClickListener {
    public final Context context;
    public final ComposeFragment composeFragment;

    @Override
    public final void onClick(View view) {
        Intent intent ;
        ActivityResultLauncher<Intent> launcher;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android 10 reading the picked file needs the storage permission
            Integer permission;
            if (context == null) {
                // With no context, the permission counts as not granted.
                permission = null;
            } else {
                permission = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
            }

            // Any result but PERMISSION_GRANTED stops here without opening the picker.
            if (permission == null || permission != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Please allow permission to read storage", Toast.LENGTH_SHORT).show();
                return;
            }

            intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("video/*");
            launcher = composeFragment.resultForChoosingVideo;
            // The fragment must register this launcher before any click; an unset one throws as an
            // uninitialized property.
            if (launcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultForChoosingVideo");
                throw null;
            }
        } else {
            intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("video/*");
            launcher = composeFragment.resultForChoosingVideo;
            if (launcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultForChoosingVideo");
                throw null;
            }
        }

        // The chosen video comes back through the callback the fragment registered with this
        // launcher.
        launcher.launch(intent);
    }

    public PickVideoClickListener(Context context, ComposeFragment composeFragment) {
        this.context = context;
        this.composeFragment = composeFragment;
    }

}
