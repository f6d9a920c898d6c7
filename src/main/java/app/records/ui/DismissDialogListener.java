/*
 * Shared no-op Cancel listener for the record dialog. The AlertDialog closes itself, so the method
 * needs no body.
 */
package app.records.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }


}
