/*
 * Robolectric tests of the app's start, the rate button and opening an old database. The rate test
 * registers fake activities with the shadow package manager, so intent resolution decides whether
 * the store link or the web listing is started. The database test writes a version-1 file by hand,
 * opens it with Room and both migrations, and installs the result as AppDatabase.instance. It then
 * launches the app and backs up to external storage. Each test ends with AppStart.closeDatabase.
 */
package com.onlinetech.autoreply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import androidx.room.Room;

import com.veldara.forwa.database.AppDatabase;
import com.veldara.forwa.ui.activities.MainActivity;

import data.dao.AutoReplyRule;
import data.dao.ChatRecord;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Start, main screen, rate and the database upgrade. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void closeDatabase() {
        AppStart.closeDatabase();
    }

    @Test
    public void splashOpensMainScreenWithItsActionBar() {
        MainActivity main = AppStart.launch();
        assertTrue(main.getSupportActionBar().isShowing());
        assertTrue(AppStart.visibleTexts(main).contains(main.getString(R.string.title_rate)));
        // showToast takes a context and the text, and ShadowToast records the latest toast shown.
        main.showToast(main, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStoreAndFallsBackToTheWebListing() {
        MainActivity main = AppStart.launch();
        // With checking on, the shadow application refuses to start activities that no registered
        // activity can handle. Only an http handler exists at first, so the web listing is what
        // gets started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handle("http", new ComponentName("browser.app", "browser.app.Browser"), main);
        main.findViewById(R.id.navigation_rate).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rateButton).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=" + main.getPackageName(), web.getDataString());

        // Once a handler for the market scheme is added, the store link is started instead of the
        // web one.
        handle("market", new ComponentName("store.app", "store.app.Details"), main);
        main.findViewById(R.id.rateButton).performClick();
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), shadowOf(main).getNextStartedActivity().getData());
    }

    /**
     * Registers an activity whose filter accepts VIEW intents for the given scheme. The DEFAULT
     * category is added because implicit startActivity calls need it to match.
     */
    private static void handle(String scheme, ComponentName app, Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(app);
        try {
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(app, filter);
        } catch (Exception e) {
            // addIntentFilterForActivity declares a checked exception, so any failure is turned
            // into a failed assertion.
            throw new AssertionError(e);
        }
    }

    @Test
    public void versionOneDatabaseOpensThroughBothMigrationsAndIsBackedUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the same file name as the Room builder below, so Room opens the file written here.
        File file = context.getDatabasePath("whatsappAutoReply.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Writes the schema by hand and marks it version 1, so Room has to run the migrations
        // before opening it.
        old.execSQL("CREATE TABLE `AutoReplyRule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `reply` TEXT, `type` TEXT, "
                + "`isScheduled` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `days` TEXT, `enabled` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `ChatRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sender` TEXT, `receiverName` TEXT, `app` TEXT, "
                + "`message` TEXT, `expectedMessage` TEXT, `replyMessage` TEXT, `dateTime` TEXT)");
        ContentValues rule = new ContentValues();
        rule.put("name", "hi");
        rule.put("reply", "hello");
        rule.put("type", "exact");
        rule.put("isScheduled", 0);
        // isScheduled and enabled are NOT NULL columns, so both must be given values.
        rule.put("enabled", 1);
        old.insert("AutoReplyRule", null, rule);
        ContentValues chat = new ContentValues();
        chat.put("sender", "Ann");
        chat.put("message", "hi");
        old.insert("ChatRecord", null, chat);
        // setVersion writes SQLite's user_version, which Room reads as the stored schema version.
        old.setVersion(1);
        old.close();

        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "whatsappAutoReply.db")
                .addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION)
                .allowMainThreadQueries().build();
        // Installs the migrated database as AppDatabase.instance before the app is launched below.
        AppDatabase.instance = db;
        AutoReplyRule kept = db.ruleDao().getAll().get(0);
        assertEquals("hello", kept.reply);
        // The old row survives the migrations: its reply text is kept, and the stored 1 reads back
        // as true.
        assertTrue(kept.enabled);
        // A query on a missing table throws, so a count of 0 shows that CampaignRecord now exists
        // and is empty.
        assertEquals(0, db.query("SELECT * FROM CampaignRecord", null).getCount());
        assertEquals(1, db.query("SELECT * FROM ChatRecord WHERE sender = ?", new Object[]{"Ann"}).getCount());

        // Reports external storage as mounted before the backup is asked for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = AppStart.launch();
        shadowOf(main).clickMenuItem(R.id.menu_import_export);
        main.findViewById(R.id.backupButton).performClick();
        // Exactly one backup file must appear in AutoReply/Backups. If the folder is missing,
        // listFiles returns null and the check fails.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "AutoReply/Backups").listFiles().length);
    }
}
