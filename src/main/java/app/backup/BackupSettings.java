package app.backup;

import androidx.room.RoomDatabase;

/** One backup: the database, the folder and file it goes to, its password and who hears the result. */
public final class BackupSettings {

    /** The password BackupClickListener gives each backup; restore reads the file with it. */
    public static final String PASSWORD = "BACKUP_PASSWORD_PLACEHOLDER";

    public RoomDatabase database;

    public String path;

    public String fileName;

    public String password;

    public BackupListener listener;
}
