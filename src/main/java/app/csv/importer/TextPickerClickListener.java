package app.csv.importer;

import android.content.Intent;
import android.view.View;

/**
 * Opens the picker for text files; the result goes to resultForImportingFile. Unlike the other
 * pickers, it has no API-level or permission branch.
 */
public final class TextPickerClickListener implements View.OnClickListener {
    public final ImportFragment fragment;

    public TextPickerClickListener(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImportFragment fragment = this.fragment;
        int requestCode = ImportFragment.requestCode;
        i.n.b.e_2.e(fragment, "this$0");
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("text/*");
        e.a.e.c<Intent> launcher = fragment.resultForImportingFile;
        if (launcher != null) {
            launcher.a(intent, null);
        } else {
            i.n.b.e_2.l("resultForImportingFile");
            throw null;
        }
    }
}
