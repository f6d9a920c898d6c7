/*
 * Closes the fragment's customDialog when the view is clicked, so the dialog must exist before any
 * click.
 */
package app.csv.importer;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ImportFragment fragment;

    public DismissDialogClickListener(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImportFragment fragment = this.fragment;
        AlertDialog customDialog = fragment.customDialog;
        // An unset dialog raises UninitializedPropertyAccessException naming the field, so the
        // throw null after it is never reached.
        if (customDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customDialog");
            throw null;
        }
        customDialog.dismiss();
    }
}
