/*
 * Receives the result of a file-picking activity and passes the chosen content URI to the compose
 * fragment, together with its image label. Only an OK result that carries a non-null intent
 * reaches the fragment. An IOException while showing the file is printed and reported with a short
 * toast.
 */
package app.ui.compose;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class FileResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ComposeFragment composeFragment;
    @Override
    public final void onActivityResult(final ActivityResult result) {
        final ComposeFragment composeFragment = this.composeFragment;
        // A cancelled pick or a result with no data leaves the label
        // unchanged, and the send checks read that as no selection.
        if (result.getResultCode() == Activity.RESULT_OK) {
            final Intent data = result.getData();
            if (data != null) {
                try {
                    // The URI itself can still be null; it is passed on without a check.
                    final Uri uri = data.getData();
                    final TextView chooseImage = composeFragment.chooseImage;
                    if (chooseImage != null) {
                        composeFragment.showSelectedFile(uri, chooseImage);
                    }
                    else {
                        // An unset label throws as an uninitialized property. That is not an
                        // IOException, so it escapes the catch below.
                        Intrinsics.throwUninitializedPropertyAccessException("chooseImage");
                        throw null;
                    }
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                    Toast.makeText(composeFragment.getContext(), "Error while selecting file", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public FileResultCallback(final ComposeFragment composeFragment) {
        this.composeFragment = composeFragment;
    }
}
