/*
 * Handles the end of an import. It dismisses the sheet first, then on success shows a toast and
 * restarts MainActivity by starting a new instance and finishing the current one; on failure it
 * shows an error toast. The message is logged under the "importDB" tag in both cases.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import app.backup.BackupListener;
import app.ui.bottomsheet.ImportExportSheet;
import com.veldara.forwa.ui.activities.MainActivity;

public final class ImportCallback implements BackupListener {

    public final ImportExportSheet bottomSheet;

    public final MainActivity activity;

    public ImportCallback(ImportExportSheet importExportSheet, MainActivity mainActivity) {
        this.bottomSheet = importExportSheet;
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(boolean success, String message) {
        ImportExportSheet importExportSheet = this.bottomSheet;
        MainActivity mainActivity = this.activity;
        importExportSheet.dismiss();
        if (success) {
            mainActivity.showToast(mainActivity, "Imported successfully!");
            mainActivity.startActivity(new Intent(mainActivity, MainActivity.class));
            mainActivity.finish();
        } else {
            mainActivity.showToast(mainActivity, "An error occurred!");
        }
        Log.d("importDB", message);
    }
}
