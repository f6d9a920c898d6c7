/*
 * Opens the system document picker for openable text files and sends the result through the
 * fragment's resultForImportingFile launcher. It has no API-level branch and no storage permission
 * check.
 */
package app.csv.importer;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class TextPickerClickListener implements View.OnClickListener {
    public final ImportFragment fragment;

    public TextPickerClickListener(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImportFragment fragment = this.fragment;
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("text/*");
        ActivityResultLauncher<Intent> launcher = fragment.resultForImportingFile;
        // An unregistered launcher throws UninitializedPropertyAccessException instead of opening
        // the picker.
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("resultForImportingFile");
            throw null;
        }
    }
}
