package app.ui.listeners;

import android.database.Cursor;
import android.os.Environment;
import android.view.View;

import app.ui.bottomsheet.ImportExportSheet;
import com.veldara.forwa.database.AppDatabase;
import com.veldara.forwa.ui.activities.MainActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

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
        // Exports only when external storage is mounted; otherwise it shows a toast and writes
        // nothing.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            if (AppDatabase.instance == null) {
                // Creates the shared AppDatabase when none exists yet, using the application
                // context so the activity is not held by the singleton.
                e.u.k_2.a builder = e.s.m_2.e(mainActivity.getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db");
                builder.a(AppDatabase.firstMigration);
                builder.a(AppDatabase.secondMigration);
                AppDatabase.instance = (AppDatabase) builder.b();
            }
            AppDatabase database = AppDatabase.instance;
            // Named by the current epoch millis, so each backup gets its own file unless two
            // clicks land in the same millisecond.
            String fileName = new Date().getTime() + ".txt";
            // Target folder is <external storage>/AutoReply/Backups, created if it does not exist.
            File file = new File(Environment.getExternalStorageDirectory(), "AutoReply" + File.separator + "Backups");
            if (!file.exists()) {
                file.mkdirs();
            }
            h.a.a.a.b backup = new h.a.a.a.b();
            backup.a = database;
            String backupPath = backup.b = file.getAbsolutePath().toString();
            backup.c = fileName;
            backup.d = "BACKUP_PASSWORD_PLACEHOLDER";
            BackupCallback callback = new BackupCallback(importExportSheet, mainActivity);
            backup.e = callback;
            e.u.k_2 roomDatabase = backup.a;
            String error;
            // backupPath and fileName are set just above, so normally only a missing database
            // reaches callback.a(false, ...).
            if (roomDatabase == null) {
                error = "Database not specified";
            } else if (backupPath == null) {
                error = "Backup path not specified";
            } else {
                if (fileName != null) {
                    Cursor tablesCursor = roomDatabase.m("SELECT name FROM sqlite_master WHERE type='table'", null);
                    ArrayList<String> tableNames = new ArrayList<>();
                    f.e.d.q backupJson = new f.e.d.q();
                    if (tablesCursor.moveToFirst()) {
                        while (!tablesCursor.isAfterLast()) {
                            tableNames.add(tablesCursor.getString(0));
                            tablesCursor.moveToNext();
                        }
                        for (String tableName : tableNames) {
                            // Tables listed in h.a.a.a.a are left out of the backup.
                            if (h.a.a.a.a.contains(tableName)) {
                                continue;
                            }
                            ArrayList<h.a.a.c> rows = new ArrayList<>();
                            Cursor rowsCursor = backup.a.m("select * from " + tableName, null);
                            Cursor sqlCursor = backup.a.m("select sql from sqlite_master where name= ?", new Object[]{tableName});
                            sqlCursor.moveToFirst();
                            String createSql = sqlCursor.getString(0);
                            // Keeps the column list, starting at the first "(".
                            String columnsSql = createSql.substring(createSql.indexOf("("));
                            // Name of the AUTOINCREMENT column, which is left out of the export
                            String autoIncrementColumn;
                            // Worked example: "(`id` INTEGER PRIMARY KEY AUTOINCREMENT, ..." cuts
                            // to "(`id", then to "id". Column names must be in backticks,
                            // otherwise substring gets -1 and throws. Only the first AUTOINCREMENT
                            // is found.
                            if (columnsSql.contains("AUTOINCREMENT")) {
                                String beforeKeyword = columnsSql.substring(0, columnsSql.indexOf("AUTOINCREMENT"));
                                String beforeClosingQuote = beforeKeyword.substring(0, beforeKeyword.lastIndexOf("`"));
                                autoIncrementColumn = beforeClosingQuote.substring(beforeClosingQuote.lastIndexOf("`") + 1);
                            } else {
                                autoIncrementColumn = "";
                            }
                            if (rowsCursor.moveToFirst()) {
                                do {
                                    int columnCount = rowsCursor.getColumnCount();
                                    f.e.d.q rowJson = new f.e.d.q();
                                    for (int column = 0; column < columnCount; column++) {
                                        String columnName = rowsCursor.getColumnName(column);
                                        // Every column except the AUTOINCREMENT one becomes a
                                        // member of the row object, keyed by column name.
                                        if (!columnName.equals(autoIncrementColumn)) {
                                            String value;
                                            if (rowsCursor.getString(column) != null) {
                                                value = rowsCursor.getString(column);
                                            } else {
                                                value = h.a.a.a.b;
                                            }
                                            f.e.d.i_2 gson = new f.e.d.i_2();
                                            f.e.d.n element;
                                            if (value == null) {
                                                element = f.e.d.p.a;
                                            } else {
                                                Class valueClass = value.getClass();
                                                f.e.d.a0.z.f_2 treeWriter = new f.e.d.a0.z.f_2();
                                                gson.e(value, valueClass, treeWriter);
                                                element = treeWriter.q0();
                                            }
                                            f.e.d.a0.s<String, f.e.d.n> members = rowJson.a;
                                            if (element == null) {
                                                element = f.e.d.p.a;
                                            }
                                            members.put(columnName, element);
                                        }
                                    }
                                    rows.add(new h.a.a.c(rowJson, null));
                                } while (rowsCursor.moveToNext());
                            }
                            f.e.d.k_2 tableArray = new f.e.d.k_2();
                            for (h.a.a.c row : rows) {
                                tableArray.i(row.a);
                            }
                            // Each table becomes one array of row objects, keyed by table name.
                            backupJson.a.put(tableName, tableArray);
                        }
                        f.e.d.i_2 gson = new f.e.d.i_2();
                        Type type = new h.a.a.b(backup).b;
                        StringWriter writer = new StringWriter();
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            f.e.d.c0.c jsonWriter = new f.e.d.c0.c(writer);
                            jsonWriter.n = false;
                            gson.e(backupJson, type, jsonWriter);
                        } catch (IOException exception) {
                            // Rethrown unchecked; it leaves onClick instead of reaching the
                            // callback below.
                            throw new f.e.d.o(exception);
                        }
                        String json = writer.toString();
                        try {
                            String password = backup.d;
                            // With a password set, g.a.l.a.t(json, password) is written instead of
                            // the raw JSON.
                            byte[] bytes = (password != null ? g.a.l.a.t(json, password) : json).getBytes("UTF8");
                            File folder = new File(backup.b);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            File backupFile = new File(folder, backup.c);
                            FileWriter fileWriter = new FileWriter(backupFile);
                            fileWriter.append(new String(bytes));
                            fileWriter.flush();
                            fileWriter.close();
                            h.a.a.d_2 listener = backup.e;
                            if (listener != null) {
                                listener.a(true, "success");
                            }
                            return;
                        } catch (Exception exception) {
                            h.a.a.d_2 listener = backup.e;
                            if (listener != null) {
                                listener.a(false, exception.toString());
                            }
                            return;
                        }
                    }
                    return;
                }
                error = "Backup file name not specified";
            }
            callback.a(false, error);
        } else {
            mainActivity.showToast(mainActivity, "Can't access storage");
        }
    }
}
