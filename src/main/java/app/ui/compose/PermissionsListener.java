/*
 * Handles the outcome of a Dexter multi-permission request: it always lets the request go on
 * without a rationale step and shows a short toast only when permissions end up permanently
 * denied.
 */
package app.ui.compose;

import android.content.Context;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class PermissionsListener implements MultiplePermissionsListener {
    public final Context context;

    public PermissionsListener(Context context) {
        this.context = context;
    }

    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues the system prompt right away, so no rationale is shown to the user.
        permissionToken.continuePermissionRequest();
    }

    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // Denials that are not permanent produce no message; the toast needs at least one
        // permanent denial among permissions that were not all granted.
        if (!multiplePermissionsReport.areAllPermissionsGranted() && multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            Toast.makeText(this.context, "Permissions Denied", Toast.LENGTH_SHORT).show();
        }
    }
}
