package app.backup;

import com.google.gson.JsonObject;

/** One row of a table in a backup: its columns by name. */
public final class BackupRow {

    public final JsonObject values;

    /** The row's table, where it is known. */
    public final String table;

    public BackupRow(JsonObject values, String table) {
        this.values = values;
        this.table = table;
    }
}
