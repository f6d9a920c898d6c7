package app.csv.importer;

import android.content.Intent;
import android.widget.Toast;

import java.io.IOException;

/**
 * Hands the Uri of the picked text file to importFile.
 */
public final class ImportResultCallback implements e.a.e.b {
    public final ImportFragment fragment;

    public ImportResultCallback(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        ImportFragment fragment = this.fragment;

        e.a.e.a result = (e.a.e.a) obj;
        int requestCode = ImportFragment.requestCode;
        i.n.b.e_2.e(fragment, "this$0");
        // Only -1 (Activity.RESULT_OK) with a non-null Intent is imported. A cancel is silent.
        if (result.f_4 == -1) {
            try {
                if (result.g != null) {
                    // importFile does not declare its IOException
                    if (false) {
                        throw (IOException) null;
                    }
                    Intent intent = result.g;
                    // getData() may return null, and that value is passed to importFile unchanged.
                    fragment.importFile(intent.getData());
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                Toast.makeText(fragment.o(), "Error while importing file", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
