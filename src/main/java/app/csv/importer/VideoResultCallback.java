package app.csv.importer;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Shows the picked video's Uri in chooseVideo through updatePathText.
 */
public final class VideoResultCallback implements e.a.e.b {
    public final ImportFragment fragment;

    public VideoResultCallback(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        ImportFragment fragment = this.fragment;

        e.a.e.a result = (e.a.e.a) obj;
        int requestCode = ImportFragment.requestCode;
        i.n.b.e_2.e(fragment, "this$0");
        // Only -1 (Activity.RESULT_OK) with a non-null Intent is handled. A cancel does nothing
        // and shows nothing.
        if (result.f_4 == -1) {
            try {
                if (result.g != null) {
                    // updatePathText does not declare its IOException
                    if (false) {
                        throw (IOException) null;
                    }
                    Intent data = result.g;
                    // getData() may return null, and that value is passed to updatePathText
                    // unchanged.
                    Uri uri = data.getData();
                    TextView textView = fragment.chooseVideo;
                    if (textView != null) {
                        fragment.updatePathText(uri, textView);
                    } else {
                        i.n.b.e_2.l("chooseVideo");
                        throw null;
                    }
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                Toast.makeText(fragment.o(), "Error while selecting file", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
