package app.csv.importer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the system document picker for images; the result goes to resultForChoosingImage.
 */
public final class ImagePickerClickListener implements View.OnClickListener {
    public final ImportFragment fragment;

    public ImagePickerClickListener(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImportFragment fragment = this.fragment;
        int requestCode = ImportFragment.requestCode;
        i.n.b.e_2.e(fragment, "this$0");
        if (Build.VERSION.SDK_INT >= 29) {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            // OPENABLE limits the picker to documents that can be opened as a stream.
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");

            // If the launcher is unset, the picker never opens and this branch ends by throwing.
            e.a.e.c<Intent> launcher = fragment.resultForChoosingImage;
            if (launcher != null) {
                launcher.a(intent, null);
            } else {
                i.n.b.e_2.l("resultForChoosingImage");
                throw null;
            }
        } else {
            Context context = fragment.o();
            Integer num = null;
            if (context != null) {
                num = e.i.c.a.a(context, "android.permission.READ_EXTERNAL_STORAGE");
            }
            // A null result, which comes from a missing context, counts as refused. In that case
            // only a toast is shown and the picker stays closed; nothing here asks for the
            // permission.
            if (num == null || num.intValue() != 0) {
                Toast.makeText(fragment.o(), "Please allow permission to read storage", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent2.addCategory("android.intent.category.OPENABLE");
            intent2.setType("image/*");

            e.a.e.c<Intent> launcher2 = fragment.resultForChoosingImage;
            if (launcher2 != null) {
                launcher2.a(intent2, null);
            } else {
                i.n.b.e_2.l("resultForChoosingImage");
                throw null;
            }
        }
    }
}
