package app.ui.compose;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Receives the picker result and shows the chosen file on the fragment's chooser label.
 */
public final class FileResultCallback implements e.a.e.b {
    public final ComposeFragment composeFragment;
    @Override
    public final void a(final Object o) {
        final ComposeFragment composeFragment = this.composeFragment;
        final e.a.e.a result = (e.a.e.a)o;
        i.n.b.e_2.e(composeFragment, "this$0");
        // -1 is Activity.RESULT_OK. A cancelled pick or a result with no data leaves the label
        // unchanged, and the send checks read that as no selection.
        if (result.f_4 == -1) {
            final Intent data = result.g;
            if (data != null) {
                try {
                    final Uri uri = data.getData();
                    final TextView chooseImage = composeFragment.chooseImage;
                    if (chooseImage != null) {
                        composeFragment.showSelectedFile(uri, chooseImage);
                    }
                    else {
                        i.n.b.e_2.l("chooseImage");
                        throw null;
                    }
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                    Toast.makeText(composeFragment.o(), "Error while selecting file", 0).show();
                }
            }
        }
    }

    public FileResultCallback(final ComposeFragment composeFragment) {
        this.composeFragment = composeFragment;
    }
}
