/*
 * Robolectric tests for the CSV tab, where picking a CSV in the campaign dialog imports it at once
 * and a template can be exported to a picked document. Input files are written to the app cache
 * dir, and the pickers the tab starts are answered through the activity shadow. Polling helpers
 * wait for the toasts and list changes that the import posts. The database is closed after each
 * test.
 */
package com.onlinetech.autoreply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldara.forwa.ui.activities.MainActivity;

import app.csv.importer.ImportFragment;
import data.dao.CampaignRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The CSV tab: importing a campaign from a CSV file and exporting the template. */
@RunWith(RobolectricTestRunner.class)
public class CsvImportTest {
    /**
     * A header with these three columns is accepted, while other names or a fourth column are
     * rejected; the exported template starts with this same line.
     */
    private static final String HEADER = "countryCode,number,message\n";

    @After
    public void closeDatabase() {
        AppStart.closeDatabase();
    }

    @Test
    public void csvFileIsImportedAsCampaignAndListed() throws Exception {
        ImportFragment tab = csvTab(AppStart.launch());
        Activity main = tab.requireActivity();
        // Waits for the empty list first, so the list appearing later is due to the import.
        await("empty view", () -> tab.binding.emptyView.getVisibility() == View.VISIBLE);
        openDialog(tab, "Spring");
        ((Spinner) tab.customDialog.findViewById(R.id.typeSpinner)).setSelection(1);
        tab.chooseImage.performClick();
        File image = file("photo.jpg", "jpeg");
        answerPicker(main, Intent.ACTION_OPEN_DOCUMENT, "image/*", image);
        assertEquals("photo.jpg", tab.chooseImage.getText().toString());

        // Both rows share the dialog's campaign, type and image. The second row has no country
        // code and is stored with "91", as asserted below.
        importCsv(main, tab, file("spring.csv", HEADER + "91,9876543210,Hello\n,9123456780,Bye\n"));
        awaitToast("Import Finished with 2 records");
        await("campaign listed", () -> tab.adapter.getItemCount() == 1);
        // Index 1 is the second CSV row, the one with the blank country code.
        CampaignRecord second = AppStart.storedRecords().get(1);
        assertEquals("Spring", second.campaignName);
        assertEquals("91", second.countryCode);
        assertEquals("9123456780", second.number);
        assertEquals("Bye", second.message);
        assertEquals("csv", second.source);
        assertEquals("image", second.messageType);
        assertEquals(Uri.fromFile(image).toString(), second.filePath);
        assertEquals(View.VISIBLE, tab.binding.recordsView.getVisibility());
        assertEquals(View.GONE, tab.binding.emptyView.getVisibility());
        assertFalse(tab.customDialog.isShowing());
    }

    @Test
    public void quotedFieldsKeepTheirCommasQuotesAndLinesAndShortRowsAreSkipped() throws Exception {
        ImportFragment tab = csvTab(AppStart.launch());
        Activity main = tab.requireActivity();
        openDialog(tab, "Quoted");
        // The quoted row keeps a comma, doubled quotes and a line break inside its message. The
        // blank line and the two-field row "91,9123456780" are skipped, so one record is imported.
        importCsv(main, tab, file("quoted.csv", HEADER + "\"44\",\"7700 900123\",\"Hi, \"\"Ann\"\"!\nSee you\"\n\n91,9123456780\n"));
        awaitToast("Import Finished with 1 records");
        await("record listed", () -> tab.adapter.getItemCount() == 1);
        CampaignRecord record = AppStart.storedRecords().get(0);
        assertEquals("44", record.countryCode);
        assertEquals("7700 900123", record.number);
        assertEquals("Hi, \"Ann\"!\nSee you", record.message);
    }

    @Test
    public void wrongFilesMissingNameAndSameNameAreReportedAndNotImported() throws Exception {
        ImportFragment tab = csvTab(AppStart.launch());
        Activity main = tab.requireActivity();
        File good = file("good.csv", HEADER + "91,9876543210,Hello\n91,9123456780,Bye\n");
        openDialog(tab, "");
        // An empty campaign name stops the import before the file is used.
        importCsv(main, tab, good);
        awaitToast("Please add campaign name");

        openDialog(tab, "Summer");
        // Wrong header names, and then a fourth column, are each refused with their own message.
        // The dialog stays open, so the next pick still goes through it.
        importCsv(main, tab, file("other.csv", "code,phone,text\n91,9876543210,Hello\n"));
        awaitToast("Required columns not found");
        importCsv(main, tab, file("four.csv", "countryCode,number,message,name\n91,9876543210,Hello,Ann\n"));
        awaitToast("Column count does not matched and we found 4 columns");
        assertEquals(View.VISIBLE, tab.customDialog.findViewById(R.id.importForm).getVisibility());
        assertEquals(0, tab.adapter.getItemCount());

        // The same dialog with a valid file imports two records; the dialog is opened again below
        // for the duplicate try.
        importCsv(main, tab, good);
        awaitToast("Import Finished with 2 records");
        openDialog(tab, "Summer");
        // A second import under an existing name is refused, leaving one campaign with its two
        // records.
        importCsv(main, tab, good);
        awaitToast("Campaign with same name exist!");
        await("still one campaign", () -> tab.adapter.getItemCount() == 1);
        assertEquals(2, AppStart.storedRecords().size());
    }

    @Test
    public void templateIsWrittenToThePickedDocument() throws Exception {
        ImportFragment tab = csvTab(AppStart.launch());
        Activity main = tab.requireActivity();
        openDialog(tab, "");
        // Export asks for a document to create. The output stream for that URI is registered
        // before the answer, so the written bytes land in the buffer.
        tab.customDialog.findViewById(R.id.exportTemplate).performClick();
        Uri document = Uri.parse("content://documents/template.csv");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(main.getContentResolver()).registerOutputStream(document, written);
        Intent picker = answerPicker(main, Intent.ACTION_CREATE_DOCUMENT, "text/csv", document);
        assertEquals("template.csv", picker.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("File downloaded successfully!", ShadowToast.getTextOfLatestToast());
        String row = "91,9999999999,hi how are you";
        // The template holds the header and then the sample row twice, with no newline after the
        // last row.
        assertEquals(HEADER + row + "\n" + row, written.toString("UTF-8"));
    }

    /** The CSV tab hosted as the bulk messaging screen's pager hosts it. */
    private static ImportFragment csvTab(MainActivity main) {
        return (ImportFragment) AppStart.openBulkTab(main, 1);
    }

    private static void openDialog(ImportFragment tab, String campaignName) {
        tab.binding.addNewList.performClick();
        ((EditText) tab.customDialog.findViewById(R.id.campaignName)).setText(campaignName);
    }

    private static void importCsv(Activity main, ImportFragment tab, File csv) {
        tab.customDialog.findViewById(R.id.chooseCsv).performClick();
        answerPicker(main, Intent.ACTION_OPEN_DOCUMENT, "text/*", csv);
    }

    /** Checks the picker the app opened and answers it with the file. */
    private static Intent answerPicker(Activity main, String action, String type, File file) {
        return answerPicker(main, action, type, Uri.fromFile(file));
    }

    /**
     * Takes the activity last started for a result, checks its action and MIME type, answers it
     * with RESULT_OK and the URI, and runs the main looper once so the result is handled. The
     * intent is returned for checks such as the title extra.
     */
    private static Intent answerPicker(Activity main, String action, String type, Uri answer) {
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(action, picker.getAction());
        assertEquals(type, picker.getType());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(answer));
        ShadowLooper.idleMainLooper();
        return picker;
    }

    private static File file(String name, String text) throws Exception {
        // Writes the text as UTF-8 into the cache dir and replaces any file of that name, so each
        // test builds its inputs inline.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void awaitToast(String text) {
        // Only the latest toast is compared, so the wait ends once the newest message matches.
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void await(String what, BooleanSupplier done) {
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds,
        // before failing with the given label.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what, done.getAsBoolean());
    }
}
