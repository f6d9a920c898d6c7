package app.csv.importer;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * Starts the template export on click. Below API 29, the export runs only if the write-storage
 * check returns 0.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final ImportFragment fragment;

    public ExportClickListener(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImportFragment fragment = this.fragment;
        if (Build.VERSION.SDK_INT >= 29) {
            fragment.exportTemplate();
        } else {
            Context context = fragment.getContext();
            Integer permission = null;
            if (context != null) {
                permission = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // A null result, which comes from a missing context, is treated as refused. Only 0
            // leads to the export, and nothing here asks for the permission.
            if (permission != null && permission.intValue() == 0) {
                fragment.exportTemplate();
            } else {
                Toast.makeText(fragment.getContext(), "Please allow permission to write to storage", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
