package app.backup;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/** The type a backup is written as: one JSON object of the tables. */
public final class BackupOutputType extends TypeToken<JsonObject> {

    /** The type of the backup that these settings describe; every backup has the same. */
    public BackupOutputType(BackupSettings settings) {
    }
}
