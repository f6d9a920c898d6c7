/*
 * Receives the result of the video pick and, on success, passes the returned URI and the
 * fragment's video picker view to the fragment to show the chosen file, reporting read errors with
 * a toast.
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

public final class VideoResultListener implements ActivityResultCallback<ActivityResult> {
    public final ComposeFragment fragment;

    public VideoResultListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the video picker view from the fragment on each result, so it must be assigned by then
     * or an UninitializedPropertyAccessException is thrown.
     */
    public final void onActivityResult(ActivityResult result) {
        ComposeFragment composeFragment = this.fragment;
        // Cancelled picks and results without a data intent are ignored
        // without any message.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                try {
                    // The URI may be null when the intent carries no data; it is handed on
                    // unchanged.
                    Uri uri = intent.getData();
                    TextView chooseVideo = composeFragment.chooseVideo;
                    if (chooseVideo != null) {
                        composeFragment.showSelectedFile(uri, chooseVideo);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chooseVideo");
                        throw null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(composeFragment.getContext(), "Error while selecting file", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
