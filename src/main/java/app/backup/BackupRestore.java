/*
 * Restores an encrypted backup into a Room database and reports the outcome through a
 * BackupListener. restore decrypts and parses the text with BackupCipher and lists the database's
 * tables. Then, inside one transaction, it replaces the rows of each table the backup names. Any
 * exception rolls every table back and is reported as a failure with its text. Tables the backup
 * does not name keep their rows.
 */
package app.backup;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a backup back into the database: decrypts it with the password, and each table in it
 * loses its current rows and gets the backup's rows, all in one transaction.
 */
public final class BackupRestore {

    private BackupRestore() {
    }

    public static void restore(RoomDatabase database, String text, String password, BackupListener listener) {
        try {
            JsonObject backupJson = JsonParser.parseString(BackupCipher.decrypt(text, password)).getAsJsonObject();
            List<String> tableNames = new ArrayList<>();
            // The table list lets the loop refuse a name that is not a table here or that is in
            // Backup.EXCLUDED_TABLES.
            Cursor tablesCursor = database.query("SELECT name FROM sqlite_master WHERE type='table'", null);
            while (tablesCursor.moveToNext()) {
                tableNames.add(tablesCursor.getString(0));
            }
            tablesCursor.close();
            SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
            db.beginTransaction();
            try {
                for (Map.Entry<String, JsonElement> table : backupJson.entrySet()) {
                    String tableName = table.getKey();
                    // Throwing here skips setTransactionSuccessful, so endTransaction rolls back
                    // any tables already replaced.
                    if (!tableNames.contains(tableName) || Backup.EXCLUDED_TABLES.contains(tableName)) {
                        throw new IllegalArgumentException("No such table: " + tableName);
                    }
                    db.delete(tableName, null, null);
                    for (JsonElement row : table.getValue().getAsJsonArray()) {
                        ContentValues values = new ContentValues();
                        for (Map.Entry<String, JsonElement> column : row.getAsJsonObject().entrySet()) {
                            // Every value is read and stored as text, and the column's type
                            // affinity does the conversion. A JSON null has no string form and
                            // throws, so nulls travel as Backup.NULL_TEXT instead.
                            String value = column.getValue().getAsString();
                            if (Backup.NULL_TEXT.equals(value)) {
                                values.putNull(column.getKey());
                            } else {
                                values.put(column.getKey(), value);
                            }
                        }
                        // With CONFLICT_ABORT, a row that breaks a constraint, such as a duplicate
                        // key, throws and fails the whole restore.
                        db.insert(tableName, SQLiteDatabase.CONFLICT_ABORT, values);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception exception) {
            listener.onComplete(false, exception.toString());
            return;
        }
        // Reached only after the transaction has committed.
        listener.onComplete(true, "success");
    }
}
