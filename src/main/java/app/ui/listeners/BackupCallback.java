/*
 * Closes the import/export sheet, shows a fixed success or error toast, and logs the backup's
 * message.
 */
package app.ui.listeners;

import android.util.Log;

import app.backup.BackupListener;
import app.ui.bottomsheet.ImportExportSheet;
import com.veldara.forwa.ui.activities.MainActivity;

/**
 * Reports the result of a backup.
 */
public final class BackupCallback implements BackupListener {

    public final ImportExportSheet bottomSheet;

    public final MainActivity activity;

    public BackupCallback(ImportExportSheet importExportSheet, MainActivity mainActivity) {
        this.bottomSheet = importExportSheet;
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(boolean success, String message) {
        ImportExportSheet importExportSheet = this.bottomSheet;
        MainActivity mainActivity = this.activity;
        // The sheet is dismissed first, whatever the result.
        importExportSheet.dismiss();
        if (success) {
            mainActivity.showToast(mainActivity, "Backup created successfully!");
        } else {
            mainActivity.showToast(mainActivity, "An error occurred!");
        }
        // The detailed message goes only to the log under "backupDB", in both cases; the user sees
        // only the fixed toast.
        Log.d("backupDB", message);
    }
}
