/*
 * Passes the Uri returned in an activity result to the fragment's importFile, and turns an
 * IOException from that call into an error toast.
 */
package app.csv.importer;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.io.IOException;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ImportResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ImportFragment fragment;

    public ImportResultCallback(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ImportFragment fragment = this.fragment;

        // Only Activity.RESULT_OK with a non-null Intent is imported. A cancel is silent.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                if (result.getData() != null) {
                    Intent intent = result.getData();
                    // The Uri is passed unchecked, so a result Intent without data hands
                    // importFile null.
                    fragment.importFile(intent.getData());
                }
            } catch (IOException e) {
                // Any other exception type thrown by importFile is not caught here.
                e.printStackTrace();
                Toast.makeText(fragment.getContext(), "Error while importing file", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
