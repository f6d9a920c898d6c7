package app.backup;

import java.util.Arrays;
import java.util.List;

/** What backup and restore agree on. */
public final class Backup {

    /** Tables that SQLite and Room keep for themselves: a backup leaves them out. */
    public static final List<String> EXCLUDED_TABLES = Arrays.asList("android_metadata", "room_master_table", "sqlite_sequence");

    /** The text a backup holds for a null column. */
    public static final String NULL_TEXT = "<NULL>";

    private Backup() {
    }
}
