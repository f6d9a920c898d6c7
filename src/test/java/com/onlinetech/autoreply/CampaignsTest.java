/*
 * Robolectric tests of the CSV tab's campaign list, the details screen, deleting records, and
 * WASenderFgSvc, which sends each unsent record by starting an activity. Each test builds its own
 * database and sets it as AppDatabase.instance. Inserts and counts run on a worker thread through
 * background(). await() advances the main looper until the list or the service reaches the
 * expected state.
 */
package com.onlinetech.autoreply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.csv.importer.ImportFragment;
import com.veldara.forwa.bulk_messaging_utilities.WASenderFgSvc;
import com.veldara.forwa.database.AppDatabase;
import com.veldara.forwa.ui.activities.MainActivity;
import com.veldara.forwa.ui.activities.bulk_data_details.BulkDataDetailsActivity;

import data.dao.CampaignRecord;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Campaign rows, their details, deleting, and the sender service. */
@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDatabase db;

    @Before
    public void database() {
        db = Room.databaseBuilder(app, AppDatabase.class, "whatsappAutoReply.db")
                .addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION).build();
        AppDatabase.instance = db;
    }

    /**
     * Closes the database directly and clears the shared instance for the next test.
     */
    @After
    public void close() {
        db.close();
        AppDatabase.instance = null;
    }

    /**
     * The test expects appName "1" to reach the com.whatsapp.w4b package and "0" to reach
     * com.whatsapp.
     */
    private static CampaignRecord record(String campaign, String number, boolean sent, String app, String type, String path) {
        return new CampaignRecord(null, "+91", number, "Hi there", sent, app, campaign, "csv", null, type, path, "2026-01-01 10:00:00");
    }

    /**
     * The worker stores its result in a one-element array, since the lambda cannot assign a local;
     * if the work throws, the worker thread ends and the caller gets null.
     */
    private <T> T background(java.util.concurrent.Callable<T> work) throws Exception {
        Object[] out = new Object[1];
        Thread thread = new Thread(() -> { try { out[0] = work.call(); } catch (Exception e) { throw new RuntimeException(e); } });
        thread.start();
        thread.join();
        return (T) out[0];
    }

    private void insert(CampaignRecord... records) throws Exception {
        background(() -> { db.campaignDao().insertAll(records); return null; });
    }

    /**
     * Returns how many rows the query yields; try-with-resources closes the cursor.
     */
    private int countWhere(String sql, Object... args) throws Exception {
        return background(() -> { try (Cursor c = db.query(sql, args)) { return c.getCount(); } });
    }

    private int count(String campaign) throws Exception {
        return countWhere("SELECT * FROM CampaignRecord WHERE campaignName = ?", campaign);
    }

    /**
     * Up to 250 rounds, each advancing the looper 500 ms and sleeping 20 ms so that worker threads
     * can finish.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The CSV tab's campaign list (one row a campaign), opened from the app's menu. */
    private RecyclerView campaignList(MainActivity main, int rows) throws InterruptedException {
        // Tab 1 of the bulk screen is the CSV ImportFragment.
        RecyclerView list = ((ImportFragment) AppStart.openBulkTab(main, 1)).binding.recordsView;
        // The list shows one row per campaign, so three Offers records give a single row.
        await(() -> list.getAdapter().getItemCount() == rows);
        // A further idle lays out the view holders; findViewHolderForAdapterPosition returns null
        // for a row not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * An id of 0 returns the whole row view.
     */
    private static View row(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    private List<Intent> runSender(Intent start) throws Exception {
        // Runs one start command with flags 0 and start id 1, and the service must then be in the
        // foreground with NOTIFICATION_ID.
        WASenderFgSvc service = Robolectric.buildService(WASenderFgSvc.class, start).create().startCommand(0, 1).get();
        assertEquals(WASenderFgSvc.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        await(() -> shadowOf(service).isStoppedBySelf());
        List<Intent> sent = new ArrayList<>();
        // Robolectric hands back the latest started activity first, so adding each one at the
        // front yields the order in which the service sent them.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) sent.add(0, i);
        return sent;
    }

    @Test
    public void startButtonSendsEachUnsentRecordThroughTheCampaignsAppAndMarksItSent() throws Exception {
        MainActivity main = AppStart.launch();
        insert(record("Offers", "98765 43210", false, "1", "text", null), record("Offers", "9000000002", false, "1", "text", null),
                record("Offers", "9000000003", true, "1", "text", null));
        RecyclerView list = campaignList(main, 1);
        assertEquals("Offers", ((TextView) row(list, 0, R.id.campaignName)).getText().toString());

        shadowOf(app).clearStartedServices();   // Home started the notification service
        shadowOf(app).clearNextStartedActivities();   // the Contacts tab asked for its permission
        // The toast and the service start come from the row's start button.
        row(list, 0, R.id.startButton).performClick();
        assertEquals("Starting! Please wait", ShadowToast.getTextOfLatestToast());
        Intent start = shadowOf(app).getNextStartedService();
        List<Intent> sent = runSender(start);

        // Only the two unsent records are sent; the already-sent one is skipped.
        assertEquals(2, sent.size());
        assertEquals("com.whatsapp.w4b", sent.get(0).getPackage());
        assertEquals(Intent.ACTION_VIEW, sent.get(0).getAction());
        // "+91" and "98765 43210" become phone=919876543210, with the plus and the space dropped,
        // and the message's space is encoded as %20.
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=919876543210&text=Hi%20there"), sent.get(0).getData());
        assertTrue(sent.get(1).getDataString().contains("phone=919000000002&"));
        assertEquals(0, (int) background(() -> db.campaignDao().getUnsent("csv", "Offers").size()));
        // Both sent rows now carry isSent 1 and a sentTime.
        assertEquals(2, countWhere("SELECT * FROM CampaignRecord WHERE isSent = 1 AND sentTime IS NOT NULL"));
    }

    @Test
    public void imageVideoAndDocumentAreSharedWithTheirAttachmentOrGoAsTextWithoutOne() throws Exception {
        insert(record("Pics", "9000000001", false, "0", "image", "content://media/external/images/1"),
                record("Clips", "9000000001", false, "0", "video", "content://media/external/video/2"),
                record("Docs", "9000000001", false, "0", "document", "/sdcard/Download/offer.pdf"));
        List<Intent> sent = new ArrayList<>();
        String[][] campaigns = {{"Pics", "image", "image/*"}, {"Clips", "video", "video/*"}, {"Docs", "document", "application/pdf"}};
        for (String[] campaign : campaigns) {
            // The start intent is built by hand with the start, source, campaignName and
            // messageType extras.
            Intent start = new Intent(app, WASenderFgSvc.class).putExtra("start", true).putExtra("source", "csv")
                    .putExtra("campaignName", campaign[0]).putExtra("messageType", campaign[1]);
            List<Intent> one = runSender(start);
            assertEquals(1, one.size());
            assertEquals(Intent.ACTION_SEND, one.get(0).getAction());
            assertEquals(campaign[2], one.get(0).getType());
            assertEquals("com.whatsapp", one.get(0).getPackage());
            // The jid is the country code's digits, then the number, then @s.whatsapp.net.
            assertEquals("919000000001@s.whatsapp.net", one.get(0).getStringExtra("jid"));
            assertEquals("Hi there", one.get(0).getStringExtra(Intent.EXTRA_TEXT));
            sent.add(one.get(0));
        }
        assertEquals(Uri.parse("content://media/external/images/1"), sent.get(0).getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Uri.parse("file:///sdcard/Download/offer.pdf"), sent.get(2).getParcelableExtra(Intent.EXTRA_STREAM));

        // A video record with no file path is expected to go out as a text view link instead.
        insert(record("NoFile", "9000000001", false, "0", "video", null));
        Intent noFile = runSender(new Intent(app, WASenderFgSvc.class).putExtra("start", true).putExtra("source", "csv")
                .putExtra("campaignName", "NoFile").putExtra("messageType", "video")).get(0);
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=919000000001&text=Hi%20there"), noFile.getData());
    }

    @Test
    public void deleteButtonRemovesOnlyThatCampaignAfterConfirmation() throws Exception {
        MainActivity main = AppStart.launch();
        insert(record("Offers", "9000000001", false, "0", "text", null), record("Offers", "9000000002", true, "0", "text", null),
                record("News", "9000000003", false, "0", "text", null));
        // The two campaigns give two rows, and Offers comes first since it was inserted first.
        RecyclerView list = campaignList(main, 2);

        row(list, 0, R.id.deleteButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cancelling the dialog deletes nothing, so both Offers records, sent and unsent, remain.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count("Offers"));

        row(list, 0, R.id.deleteButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes every Offers record and leaves News alone.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Delete successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("Offers"));
        assertEquals(1, count("News"));
    }

    @Test
    public void rowOpensTheDetailsWhereARecordIsDeletedAfterConfirmation() throws Exception {
        MainActivity main = AppStart.launch();
        insert(record("Offers", "9000000001", false, "0", "text", null), record("Offers", "9000000002", true, "0", "text", null));
        RecyclerView list = campaignList(main, 1);

        // Clicking the whole row opens the details of that campaign.
        row(list, 0, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BulkDataDetailsActivity.class.getName(), open.getComponent().getClassName());
        BulkDataDetailsActivity details = Robolectric.buildActivity(BulkDataDetailsActivity.class, open).setup().get();
        RecyclerView records = details.binding.recyclerView;
        await(() -> records.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Each number is shown with its country code, next to its sent state.
        assertTrue(AppStart.visibleTexts(details).containsAll(List.of("+919000000001", "Not sent", "Sent")));
        assertEquals(View.GONE, details.binding.emptyView.getVisibility());

        // Deletes one record of the two after confirmation; the campaign keeps the other.
        row(records, 1, R.id.deleteButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> records.getAdapter().getItemCount() == 1);
        assertEquals("Delete successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("Offers"));

        row(records, 0, R.id.deleteButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the last record shows the empty view and hides the list.
        await(() -> details.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, records.getVisibility());
    }
}
