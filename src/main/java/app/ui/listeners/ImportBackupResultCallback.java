/*
 * Reads the chosen file fully into a UTF-8 string and passes it, with BackupSettings.PASSWORD, to
 * BackupRestore.restore. ImportCallback reports back to the sheet that ImportBackupClickListener
 * stored on the activity before launching the picker.
 */
package app.ui.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.backup.BackupRestore;
import app.backup.BackupSettings;
import com.veldara.forwa.database.AppDatabase;
import com.veldara.forwa.ui.activities.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the chosen backup file back into the database and reports through ImportCallback.
 */
public final class ImportBackupResultCallback implements ActivityResultCallback<Uri> {

    public final MainActivity activity;

    public ImportBackupResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        MainActivity mainActivity = this.activity;
        // No file was chosen.
        if (uri == null) {
            return;
        }
        // The sheet comes from the activity field set just before the picker was launched.
        ImportCallback callback = new ImportCallback(mainActivity.importExportSheet, mainActivity);
        String text;
        // The stream is closed on every path. Any failure to open or read it reports success false
        // with the exception text, and the restore is skipped.
        try (InputStream input = mainActivity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1.
            for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                bytes.write(buffer, 0, read);
            }
            text = bytes.toString("UTF8");
        } catch (Exception exception) {
            callback.onComplete(false, exception.toString());
            return;
        }
        // The restore gets the whole text and reports through the same callback.
        BackupRestore.restore(AppDatabase.get(mainActivity), text, BackupSettings.PASSWORD, callback);
    }
}
