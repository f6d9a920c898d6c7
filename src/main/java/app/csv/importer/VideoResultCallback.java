/*
 * Takes an activity result and passes the returned Uri to the fragment's updatePathText, along
 * with the chooseVideo label. An IOException from that call becomes an error toast.
 */
package app.csv.importer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class VideoResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ImportFragment fragment;

    public VideoResultCallback(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ImportFragment fragment = this.fragment;

        // Only Activity.RESULT_OK with a non-null Intent is handled. A cancel does nothing
        // and shows nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                if (result.getData() != null) {
                    Intent data = result.getData();
                    // The Uri is not checked and may be passed on as null.
                    Uri uri = data.getData();
                    TextView textView = fragment.chooseVideo;
                    // The label must be set on the fragment before the result arrives.
                    if (textView != null) {
                        fragment.updatePathText(uri, textView);
                    } else {
                        // An unset chooseVideo throws UninitializedPropertyAccessException, which
                        // escapes the IOException handler.
                        Intrinsics.throwUninitializedPropertyAccessException("chooseVideo");
                        throw null;
                    }
                }
            } catch (IOException e) {
                // Only an IOException from updatePathText is handled here. Other exceptions
                // propagate.
                e.printStackTrace();
                Toast.makeText(fragment.getContext(), "Error while selecting file", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
