/*
 * Robolectric tests of the import/export bottom sheet, of encrypted backup to external storage and
 * restore from a picked file, and of the premium purchase. Tests launch the app, seed their own
 * database into AppDatabase.instance on a worker thread, and drive the sheet through
 * MainActivity's menu. Timing comes from advancing the main looper's clock by idle(). reset puts
 * BillingStore back to answering unpaid, clears the premium flag and closes the database.
 */
package com.onlinetech.autoreply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.room.Room;

import app.util.ContactSeparators;
import billing.store.BillingStore;
import bottomsheet.BottomSheet;
import bottomsheet.ExpandableSheet;

import com.veldara.forwa.database.AppDatabase;
import com.veldara.forwa.ui.activities.MainActivity;

import data.dao.AutoReplyRule;
import data.dao.CampaignRecord;
import data.dao.ChatRecord;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The sheets, backup, restore and premium. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    @After
    public void reset() {
        BillingStore.answerUnpaid();
        ContactSeparators.isPremium = false;
        AppStart.closeDatabase();
    }

    /**
     * Advancing the main looper's clock lets delayed and animated work such as the sheet's slide
     * run.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The menu adds the sheet as the last child of the content view; it starts EXPANDING and is
     * EXPANDED once 500 ms have passed.
     */
    private static BottomSheet openSheet(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_import_export);
        ViewGroup content = main.findViewById(android.R.id.content);
        BottomSheet sheet = (BottomSheet) content.getChildAt(content.getChildCount() - 1);
        assertEquals(ExpandableSheet.State.EXPANDING, sheet.sheet.state);
        idle(500);
        assertEquals(ExpandableSheet.State.EXPANDED, sheet.sheet.state);
        return sheet;
    }

    @Test
    public void sheetOpensFromTheMenuAndClosesOnDimTapAndBack() {
        MainActivity main = AppStart.launch();
        BottomSheet sheet = openSheet(main);
        assertTrue(AppStart.visibleTexts(main).contains(main.getString(R.string.backup_button)));
        // A translation of 0 means the panel sits fully in place when expanded.
        assertEquals(0, sheet.sheet.getTranslationY(), 0.01);
        // A click on the outer dim view collapses the sheet, which is then removed from its
        // parent.
        sheet.performClick();
        assertEquals(ExpandableSheet.State.COLLAPSING, sheet.sheet.state);
        idle(500);
        assertEquals(ExpandableSheet.State.COLLAPSED, sheet.sheet.state);
        assertNull(sheet.getParent());

        sheet = openSheet(main);
        // A click on the inner panel leaves the sheet open.
        sheet.sheet.performClick();
        assertEquals(ExpandableSheet.State.EXPANDED, sheet.sheet.state);
        // Back closes the sheet without finishing the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertNull(sheet.getParent());
        assertFalse(main.isFinishing());
    }

    /**
     * Replaces AppDatabase.instance after launch and inserts one rule, one chat and one campaign
     * record on a worker thread, giving three rows.
     */
    private static AppDatabase seed(MainActivity main) throws Exception {
        AppDatabase db = Room.databaseBuilder(main.getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db")
                .addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION).build();
        AppDatabase.instance = db;
        Thread thread = new Thread(() -> {
            AutoReplyRule rule = new AutoReplyRule();
            rule.name = "hi";
            rule.reply = "hello [time]";
            rule.type = "exact";
            rule.enabled = true;
            db.ruleDao().insert(rule);
            ChatRecord chat = new ChatRecord();
            chat.sender = "Ann";
            chat.message = "hi";
            db.liveChatDao().insert(chat);
            db.campaignDao().insertAll(new CampaignRecord(null, "91", "98765", "offer", false, "WhatsApp", "May", "csv",
                    null, "text", null, "2026-05-01"));
        });
        thread.start();
        thread.join();
        return db;
    }

    /**
     * Each row is its table name followed by the non-id columns joined with |, so before and after
     * can match even if restore assigns new ids.
     */
    private static List<String> rows(AppDatabase db) {
        List<String> rows = new ArrayList<>();
        for (String table : new String[]{"AutoReplyRule", "ChatRecord", "CampaignRecord"}) {
            Cursor cursor = db.query("SELECT * FROM " + table, null);
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder(table);
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (!cursor.getColumnName(i).equals("id")) row.append('|').append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
            cursor.close();
        }
        return rows;
    }

    /**
     * The import button asks for ACTION_OPEN_DOCUMENT; the test answers RESULT_OK with the file's
     * Uri, and the sheet must then close.
     */
    private static void importFile(MainActivity main, File file) {
        BottomSheet sheet = openSheet(main);
        sheet.findViewById(R.id.importButton).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(500);
        assertNull(sheet.getParent());
    }

    @Test
    public void backupIsEncryptedAndRestoreBringsBackTheSameRows() throws Exception {
        MainActivity main = AppStart.launch();
        AppDatabase db = seed(main);
        openSheet(main).findViewById(R.id.backupButton).performClick();
        // Before the storage state is set to mounted, the backup is refused with this toast.
        assertEquals("Can't access storage", ShadowToast.getTextOfLatestToast());
        List<String> before = rows(db);
        assertEquals(3, before.size());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BottomSheet sheet = openSheet(main);
        sheet.findViewById(R.id.backupButton).performClick();
        idle(500);
        assertNull(sheet.getParent());
        assertEquals("Backup created successfully!", ShadowToast.getTextOfLatestToast());
        // The backup lands under AutoReply/Backups in external storage, as a single file named
        // with digits and .txt.
        File[] files = new File(Environment.getExternalStorageDirectory(), "AutoReply/Backups").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("\\d+\\.txt"));
        String text = new String(Files.readAllBytes(files[0].toPath()), "UTF8");
        // Neither a reply text nor a table name appears in plain text in the file.
        assertFalse(text.contains("hello") || text.contains("AutoReplyRule"));

        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM AutoReplyRule");
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM ChatRecord");
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM CampaignRecord");
        assertEquals(0, rows(db).size());

        importFile(main, files[0]);
        assertEquals("Imported successfully!", ShadowToast.getTextOfLatestToast());
        // Restore must bring back the same rows in the same table order.
        assertEquals(before, rows(db));
        // A successful import finishes the activity and starts MainActivity again.
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void garbledBackupEndsInAnErrorAndKeepsTheRows() throws Exception {
        MainActivity main = AppStart.launch();
        AppDatabase db = seed(main);
        List<String> before = rows(db);
        // Written to the cache dir; its content is not a backup made by the app, so import must
        // fail and leave the rows as they were.
        File file = new File(main.getCacheDir(), "garbled.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("bm90IGEgYmFja3VwIGF0IGFsbCwganVzdCB0ZXh0IGluIEJhc2U2NA==");
        }
        importFile(main, file);
        assertEquals("An error occurred!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, rows(db));
        // A failed import keeps the activity open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void purchaseEndsUnpaidUnlessTheStoreAnswersPaid() throws Exception {
        MainActivity main = AppStart.launch();
        // With BillingStore answering unpaid by default, the purchase fails and the flag stays
        // false.
        shadowOf(main).clickMenuItem(R.id.menu_premium);
        assertEquals("Your purchase was unsuccessful!", ShadowToast.getTextOfLatestToast());
        assertFalse(ContactSeparators.isPremium);

        // Once the store answers paid for this product id, a fresh app start sets premium without
        // a click.
        BillingStore.answerPaid("premium_upgrade1");
        AppStart.launch();
        // The flag is set off the main thread, so the loop polls up to 50 times with looper idling
        // and sleeps.
        for (int i = 0; i < 50 && !ContactSeparators.isPremium; i++) {
            idle(10);
            Thread.sleep(100);
        }
        assertTrue(ContactSeparators.isPremium);
        shadowOf(main).clickMenuItem(R.id.menu_premium);
        assertEquals("Thanks for purchasing!", ShadowToast.getTextOfLatestToast());
    }
}
