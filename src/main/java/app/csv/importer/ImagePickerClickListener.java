/*
 * Opens the system document picker for openable images and sends the result through the fragment's
 * resultForChoosingImage launcher. From API 29 it launches directly. On older versions it first
 * checks READ_EXTERNAL_STORAGE and shows a toast instead when that permission is not granted. It
 * never requests the permission itself.
 */
package app.csv.importer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final ImportFragment fragment;

    public ImagePickerClickListener(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImportFragment fragment = this.fragment;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");

            // The launcher must be registered on the fragment before any click. Otherwise
            // UninitializedPropertyAccessException is thrown.
            ActivityResultLauncher<Intent> launcher = fragment.resultForChoosingImage;
            if (launcher != null) {
                launcher.launch(intent);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resultForChoosingImage");
                throw null;
            }
        } else {
            Context context = fragment.getContext();
            // Stays null when the fragment has no context, which the check below treats as not
            // granted.
            Integer permission = null;
            if (context != null) {
                permission = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
            }
            if (permission == null || permission.intValue() != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(fragment.getContext(), "Please allow permission to read storage", Toast.LENGTH_SHORT).show();
                return;
            }

            // Same request as the API 29 branch, built only once the permission is confirmed.
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");

            ActivityResultLauncher<Intent> launcher = fragment.resultForChoosingImage;
            if (launcher != null) {
                launcher.launch(intent);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resultForChoosingImage");
                throw null;
            }
        }
    }
}
