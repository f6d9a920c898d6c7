/*
 * Keeps one Room database per process for rules, sent-reply chat records and campaign records, and
 * upgrades older files through the two migrations in turn. get is synchronized, so callers racing
 * on first use still build one instance. It uses the application context, so the instance holds no
 * caller's activity or service. Room generates the subclass behind the DAO getters.
 */
package com.veldara.forwa.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import data.dao.AutoReplyRule;
import data.dao.CampaignRecord;
import data.dao.ChatDao;
import data.dao.ChatRecord;
import data.dao.CampaignDao;
import data.dao.RuleDao;

/** The app's database, file "whatsappAutoReply.db": rules, sent replies and campaign records. */
@Database(entities = {AutoReplyRule.class, ChatRecord.class, CampaignRecord.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;

    /** Version 2 gave rules a reply server. */
    public static final Migration FIRST_MIGRATION = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // SQLite accepts ADD COLUMN with NOT NULL only when a default is given; every existing
            // rule gets isServer 0.
            db.execSQL("ALTER TABLE AutoReplyRule ADD COLUMN isServer INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE AutoReplyRule ADD COLUMN serverUrl TEXT");
            db.execSQL("ALTER TABLE AutoReplyRule ADD COLUMN headerName TEXT");
            db.execSQL("ALTER TABLE AutoReplyRule ADD COLUMN headerValue TEXT");
        }
    };

    /** Version 3 added bulk messaging's campaign records, its table written as Room writes it (names in backticks). */
    public static final Migration SECOND_MIGRATION = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // After migrating, Room checks this table against the CampaignRecord entity, so names,
            // types and nullability here must match it or opening fails.
            db.execSQL("CREATE TABLE IF NOT EXISTS `CampaignRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `countryCode` TEXT, "
                    + "`number` TEXT, `message` TEXT, `isSent` INTEGER NOT NULL, `appName` TEXT, `campaignName` TEXT, `source` TEXT, "
                    + "`sentTime` TEXT, `messageType` TEXT, `filePath` TEXT, `dateTime` TEXT)");
        }
    };

    /** The shared database, opened on first use with both migrations. */
    public static synchronized AppDatabase get(Context context) {
        if (instance == null) {
            // A version 1 file runs both migrations, 1 to 2 and then 2 to 3; Room opens the file
            // on first DAO use, not during build.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db")
                    .addMigrations(FIRST_MIGRATION, SECOND_MIGRATION)
                    .build();
        }
        return instance;
    }

    public abstract RuleDao ruleDao();

    public abstract CampaignDao campaignDao();

    public abstract ChatDao liveChatDao();
}
