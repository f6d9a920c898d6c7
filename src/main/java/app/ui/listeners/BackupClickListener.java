/*
 * On click, exports every table of the app's Room database, apart from those in
 * Backup.EXCLUDED_TABLES, to a time-named .txt file under AutoReply/Backups on external storage.
 * It builds the shared AppDatabase.instance with both migrations if it is still null, fills a
 * BackupSettings, reads the table names from sqlite_master, and turns each row into a JSON object
 * keyed by column name, grouped into one object keyed by table name. The JSON text is encrypted
 * with BackupCipher when a password is set, then written with a FileWriter. The outcome goes to a
 * BackupCallback set as the settings' listener.
 */
package app.ui.listeners;

import android.database.Cursor;
import android.os.Environment;
import android.view.View;

import app.backup.Backup;
import app.backup.BackupCipher;
import app.backup.BackupListener;
import app.backup.BackupOutputType;
import app.backup.BackupRow;
import app.backup.BackupSettings;
import app.ui.bottomsheet.ImportExportSheet;
import com.veldara.forwa.database.AppDatabase;
import com.veldara.forwa.ui.activities.MainActivity;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public final class BackupClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public final ImportExportSheet bottomSheet;

    public BackupClickListener(MainActivity mainActivity, ImportExportSheet importExportSheet) {
        this.activity = mainActivity;
        this.bottomSheet = importExportSheet;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        ImportExportSheet importExportSheet = this.bottomSheet;
        // "mounted" is the value of Environment.MEDIA_MOUNTED, meaning external storage can be
        // read and written; otherwise only a toast is shown.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            // Registering both migrations lets Room upgrade an older database file when it opens
            // it.
            if (AppDatabase.instance == null) {
                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(mainActivity.getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db");
                builder.addMigrations(AppDatabase.FIRST_MIGRATION);
                builder.addMigrations(AppDatabase.SECOND_MIGRATION);
                AppDatabase.instance = builder.build();
            }
            AppDatabase database = AppDatabase.instance;
            // The current time in milliseconds becomes the file name, so separate clicks normally
            // write separate files.
            String fileName = new Date().getTime() + ".txt";
            // AutoReply/Backups sits at the root of external storage; mkdirs also creates any
            // missing parent folder.
            File file = new File(Environment.getExternalStorageDirectory(), "AutoReply" + File.separator + "Backups");
            if (!file.exists()) {
                file.mkdirs();
            }
            BackupSettings backup = new BackupSettings();
            backup.database = database;
            // backupPath keeps the string stored in backup.path for the null check below.
            String backupPath = backup.path = file.getAbsolutePath();
            backup.fileName = fileName;
            backup.password = BackupSettings.PASSWORD;
            BackupCallback callback = new BackupCallback(importExportSheet, mainActivity);
            backup.listener = callback;
            RoomDatabase roomDatabase = backup.database;
            String error;
            // backupPath and fileName are set just above, so normally only a missing database
            // reaches callback.onComplete(false, ...).
            if (roomDatabase == null) {
                error = "Database not specified";
            } else if (backupPath == null) {
                error = "Backup path not specified";
            } else {
                if (fileName != null) {
                    // Lists all tables in the file, including internal bookkeeping tables such as
                    // sqlite_sequence; EXCLUDED_TABLES decides which ones are skipped.
                    Cursor tablesCursor = roomDatabase.query("SELECT name FROM sqlite_master WHERE type='table'", null);
                    ArrayList<String> tableNames = new ArrayList<>();
                    JsonObject backupJson = new JsonObject();
                    // Names are collected and the cursor is closed before any per-table query
                    // runs.
                    if (tablesCursor.moveToFirst()) {
                        while (!tablesCursor.isAfterLast()) {
                            tableNames.add(tablesCursor.getString(0));
                            tablesCursor.moveToNext();
                        }
                        tablesCursor.close();
                        for (String tableName : tableNames) {
                            // Tables listed in Backup.EXCLUDED_TABLES are left out of the backup.
                            if (Backup.EXCLUDED_TABLES.contains(tableName)) {
                                continue;
                            }
                            ArrayList<BackupRow> rows = new ArrayList<>();
                            // Row data and the table's CREATE statement are read through two
                            // separate cursors.
                            Cursor rowsCursor = backup.database.query("select * from " + tableName, null);
                            Cursor sqlCursor = backup.database.query("select sql from sqlite_master where name= ?", new Object[]{tableName});
                            sqlCursor.moveToFirst();
                            String createSql = sqlCursor.getString(0);
                            sqlCursor.close();
                            // Keeps the column list from the first parenthesis onward, e.g. "(`id`
                            // INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT)".
                            String columnsSql = createSql.substring(createSql.indexOf("("));
                            // Name of the AUTOINCREMENT column, which is left out of the export
                            String autoIncrementColumn;
                            if (columnsSql.contains("AUTOINCREMENT")) {
                                // Trace: the text before the keyword is "(`id` INTEGER PRIMARY KEY
                                // ", cutting at its last backquote gives "(`id", and what follows
                                // the backquote before that is "id". The column name must be
                                // wrapped in backquotes for this to find it.
                                String beforeKeyword = columnsSql.substring(0, columnsSql.indexOf("AUTOINCREMENT"));
                                String beforeClosingQuote = beforeKeyword.substring(0, beforeKeyword.lastIndexOf("`"));
                                autoIncrementColumn = beforeClosingQuote.substring(beforeClosingQuote.lastIndexOf("`") + 1);
                            } else {
                                autoIncrementColumn = "";
                            }
                            if (rowsCursor.moveToFirst()) {
                                do {
                                    int columnCount = rowsCursor.getColumnCount();
                                    JsonObject rowJson = new JsonObject();
                                    for (int column = 0; column < columnCount; column++) {
                                        String columnName = rowsCursor.getColumnName(column);
                                        // Skipping the autoincrement column means exported rows
                                        // carry no key values for it.
                                        if (!columnName.equals(autoIncrementColumn)) {
                                            String value;
                                            // Every column is read as text, so 42 is stored as
                                            // "42"; SQL NULL becomes Backup.NULL_TEXT, so the
                                            // column still appears in the row object.
                                            if (rowsCursor.getString(column) != null) {
                                                value = rowsCursor.getString(column);
                                            } else {
                                                value = Backup.NULL_TEXT;
                                            }
                                            Gson gson = new Gson();
                                            JsonElement element;
                                            if (value == null) {
                                                element = JsonNull.INSTANCE;
                                            } else {
                                                // Gson writes the String into a tree writer, which
                                                // yields it as a JSON element rather than as text.
                                                Class valueClass = value.getClass();
                                                JsonTreeWriter treeWriter = new JsonTreeWriter();
                                                gson.toJson(value, valueClass, treeWriter);
                                                element = treeWriter.get();
                                            }
                                            // asMap returns a live, mutable view, so putting into
                                            // it adds the member to rowJson.
                                            Map<String, JsonElement> members = rowJson.asMap();
                                            if (element == null) {
                                                element = JsonNull.INSTANCE;
                                            }
                                            members.put(columnName, element);
                                        }
                                    }
                                    // Of each BackupRow, only its values field is read below.
                                    rows.add(new BackupRow(rowJson, null));
                                } while (rowsCursor.moveToNext());
                            }
                            rowsCursor.close();
                            JsonArray tableArray = new JsonArray();
                            for (BackupRow row : rows) {
                                tableArray.add(row.values);
                            }
                            // The result has the shape {"tableName":[{"column":"value"}, ...]},
                            // with one array per exported table.
                            backupJson.asMap().put(tableName, tableArray);
                        }
                        Gson gson = new Gson();
                        // BackupOutputType supplies the declared type that Gson uses when writing
                        // backupJson.
                        Type type = new BackupOutputType(backup).getType();
                        StringWriter writer = new StringWriter();
                        JsonWriter jsonWriter = new JsonWriter(writer);
                        // Members holding JSON null are omitted from the written text.
                        jsonWriter.setSerializeNulls(false);
                        gson.toJson(backupJson, type, jsonWriter);
                        String json = writer.toString();
                        try {
                            String password = backup.password;
                            // With a password set, BackupCipher.encrypt(json, password) is written instead of
                            // the raw JSON.
                            byte[] bytes = (password != null ? BackupCipher.encrypt(json, password) : json).getBytes("UTF8");
                            // Creates the folder again if needed, this time from the path held by
                            // the settings object.
                            File folder = new File(backup.path);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            File backupFile = new File(folder, backup.fileName);
                            // Closed whether or not the append and flush succeed.
                            try (FileWriter fileWriter = new FileWriter(backupFile)) {
                            // new String(bytes) decodes with the platform default charset, which
                            // is UTF-8 on Android, so the written text matches what was encoded
                            // above.
                            fileWriter.append(new String(bytes));
                            fileWriter.flush();
                            }
                            BackupListener listener = backup.listener;
                            if (listener != null) {
                                listener.onComplete(true, "success");
                            }
                            // Returning here keeps the failure call at the end from running after
                            // a success.
                            return;
                        } catch (Exception exception) {
                            BackupListener listener = backup.listener;
                            if (listener != null) {
                                listener.onComplete(false, exception.toString());
                            }
                            return;
                        }
                    }
                    // Reached when sqlite_master yields no rows; nothing is written and no
                    // listener is called.
                    return;
                }
                // Reached only when fileName is null.
                error = "Backup file name not specified";
            }
            // Missing settings are reported through the same callback object that was set as
            // backup.listener.
            callback.onComplete(false, error);
        } else {
            mainActivity.showToast(mainActivity, "Can't access storage");
        }
    }
}
