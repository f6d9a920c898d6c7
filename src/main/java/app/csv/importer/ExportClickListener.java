package app.csv.importer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * Starts the template export on click. Below API 29, the export runs only if the write-storage
 * check returns PERMISSION_GRANTED.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final ImportFragment fragment;

    public ExportClickListener(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImportFragment fragment = this.fragment;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fragment.exportTemplate();
        } else {
            Context context = fragment.getContext();
            Integer permission = null;
            if (context != null) {
                permission = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // A null result, which comes from a missing context, is treated as refused. Only
            // PERMISSION_GRANTED leads to the export, and nothing here asks for the permission.
            if (permission != null && permission.intValue() == PackageManager.PERMISSION_GRANTED) {
                fragment.exportTemplate();
            } else {
                Toast.makeText(fragment.getContext(), "Please allow permission to write to storage", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
