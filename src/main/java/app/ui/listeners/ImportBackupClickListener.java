package app.ui.listeners;

import android.view.View;

import app.ui.bottomsheet.ImportExportSheet;
import com.veldara.forwa.ui.activities.MainActivity;

/**
 * The import button of the import/export sheet: lets the user choose a backup file.
 */
public final class ImportBackupClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public final ImportExportSheet bottomSheet;

    public ImportBackupClickListener(MainActivity mainActivity, ImportExportSheet importExportSheet) {
        this.activity = mainActivity;
        this.bottomSheet = importExportSheet;
    }

    @Override
    public final void onClick(View view) {
        // The chosen file comes back to ImportBackupResultCallback, which reports to this sheet.
        activity.importExportSheet = bottomSheet;
        activity.resultForImportingBackup.launch(new String[]{"text/plain"});
    }
}
