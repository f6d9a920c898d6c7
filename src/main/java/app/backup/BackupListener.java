package app.backup;

/** Hears how a backup or a restore ended. */
public interface BackupListener {

    void onComplete(boolean success, String message);
}
