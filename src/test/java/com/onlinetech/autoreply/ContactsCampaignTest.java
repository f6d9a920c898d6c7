/*
 * Robolectric tests for the Contacts tab of the bulk messaging screen, where a campaign is built
 * from picked contacts or from a picked image, video or document. A stub content provider stands
 * in for the device contacts and for picked files. Helpers open the tab and its new-campaign
 * dialog, fill the dialog and poll the main looper until background work shows up in the list or
 * the database. Each test drives the dialog by clicks, answers the activities the fragment starts
 * for results, and checks toasts, visibilities and stored records.
 */
package com.onlinetech.autoreply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.compose.ComposeFragment;
import com.karumi.dexter.DexterActivity;
import com.veldara.forwa.ui.activities.MainActivity;
import com.wafflecopter.multicontactpicker.MultiContactPickerActivity;
import data.dao.CampaignRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Contacts tab: a campaign from picked contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactsCampaignTest {

    /** The device's contacts and the picked files' names. */
    public static class Provider extends ContentProvider {
        /**
         * Returning true marks the provider as ready once Robolectric creates it.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Answers by authority alone and ignores projection, selection and sort: the contacts
         * authority yields two fixed phone rows, and any other authority yields one display-name
         * row.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            if (uri.getAuthority().equals("com.android.contacts")) {
                MatrixCursor c = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER});
                c.addRow(new Object[]{1L, "Asha", "+91 9876543210"});
                c.addRow(new Object[]{2L, "Ravi", "9123456789"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{uri.getLastPathSegment()});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * JUnit runs this after every test, failed ones included, so the database opened by the launch
     * gets closed.
     */
    @After
    public void closeDatabase() {
        AppStart.closeDatabase();
    }

    @Before
    public void setUp() {
        // The same stub is registered under both authorities, so contact queries and picked-file
        // name lookups both reach Provider.query.
        Robolectric.setupContentProvider(Provider.class, "com.android.contacts");
        Robolectric.setupContentProvider(Provider.class, "picked.files");
    }

    /** The Contacts tab, hosted as the bulk messaging screen's pager hosts it. */
    static ComposeFragment openContactsTab(boolean grantContacts) {
        // The dialog tests grant READ_CONTACTS first; the permission test passes false so that the
        // tab has to ask for it.
        if (grantContacts) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = AppStart.launch();
        // Position 2 of the bulk pager is the Contacts tab, the same position the tab test expects
        // to hold ComposeFragment.
        return (ComposeFragment) AppStart.openBulkTab(main, 2);
    }

    /**
     * Polls up to 50 times, about five seconds. Each round runs pending main-looper tasks and then
     * sleeps 100 ms so background threads can progress. A final idle catches work posted during
     * the last sleep, and the test fails if the condition still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /**
     * Depth-first, pre-order search for the first view of the given type, the root included;
     * returns null when nothing matches, and the picker test clicks whichever Button comes first.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static ComposeFragment openDialog(String campaign, String message) {
        ComposeFragment f = openContactsTab(true);
        // Clicking add and then idling the looper creates the dialog and its dialogView before the
        // name and message are typed in.
        f.getBinding().addNewList.performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) f.dialogView.findViewById(R.id.campaignName)).setText(campaign);
        ((EditText) f.dialogView.findViewById(R.id.message)).setText(message);
        return f;
    }

    static void send(ComposeFragment f) {
        // Only clicks; callers wait or read the toast themselves, since saving finishes
        // asynchronously.
        f.dialogView.findViewById(R.id.sendButton).performClick();
    }

    static void selectType(ComposeFragment f, int position) {
        ((Spinner) f.dialogView.findViewById(R.id.messageType)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void twoPickedContactsBecomeAListedCampaign() throws Exception {
        ComposeFragment f = openDialog("Diwali", "Happy Diwali");
        // Waits for the initial load to show the empty view, so the later switch to the list comes
        // from the new campaign.
        waitFor(() -> f.getBinding().emptyView.getVisibility() == View.VISIBLE);
        f.chooseContacts.performClick();
        ShadowActivity host = shadowOf(f.requireActivity());
        // The intent of the started contact picker is used both to build the picker activity and
        // to route its answer back.
        Intent pick = host.getNextStartedActivityForResult().intent;
        MultiContactPickerActivity picker = Robolectric.buildActivity(MultiContactPickerActivity.class, pick).setup().get();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        // Checks both stub contacts, rows 0 and 1, before the picker's first Button finishes it.
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        // Relays the picker's result code and intent to the host as if the picker had returned,
        // which updates the contacts label.
        host.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("2 contacts selected", f.chooseContacts.getText().toString());

        send(f);
        // One campaign but two stored records: each picked contact becomes its own record under
        // the shared campaign.
        waitFor(() -> f.adapter.getItemCount() == 1 && AppStart.storedRecords().size() == 2);
        assertEquals("Imported successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(f.customDialog.isShowing());
        assertEquals(View.GONE, f.getBinding().emptyView.getVisibility());
        assertEquals(View.VISIBLE, f.getBinding().recordsList.getVisibility());
        CampaignRecord first = AppStart.storedRecords().get(0);
        // Asha's "+91 9876543210" is stored split at the space into "+91" and "9876543210"; Ravi's
        // bare number keeps its ten digits.
        assertEquals(Arrays.asList("Diwali", "Happy Diwali", "contacts", "text", "+91", "9876543210"), Arrays.asList(
                first.campaignName, first.message, first.source, first.messageType, first.countryCode, first.number));
        assertEquals("9123456789", AppStart.storedRecords().get(1).number);
    }

    @Test
    public void sendNamesEachMissingPart() {
        // Starts with every field empty and fixes one gap per step, so each send reports the next
        // missing part.
        ComposeFragment f = openDialog("", "");
        String[] expected = {"Please add campaign name", "Please add a message", "Please select an image",
                "Please select a video", "Please select a document", "Please select at least one contact"};
        // Step 0 has no name; step 1 adds "Sale" and lacks a message; steps 2 to 4 select image,
        // video and document with no file; step 5 goes back to text with a message and lacks only
        // contacts.
        for (int step = 0; step < expected.length; step++) {
            if (step == 1) ((EditText) f.dialogView.findViewById(R.id.campaignName)).setText("Sale");
            if (step >= 2 && step <= 4) selectType(f, step - 1);
            if (step == 5) {
                selectType(f, 0);
                ((EditText) f.dialogView.findViewById(R.id.message)).setText("50% off");
            }
            send(f);
            assertEquals(expected[step], ShadowToast.getTextOfLatestToast());
        }
        // No send got through, so no campaign is listed.
        assertEquals(0, f.adapter.getItemCount());
    }

    @Test
    public void eachTypeShowsItsPickerAndThePickedFileName() {
        ComposeFragment f = openDialog("Sale", "");
        ShadowActivity host = shadowOf(f.requireActivity());
        String[] mimeTypes = {"image/*", "video/*", "application/pdf"};
        // Type n shows only picker n-1 of image, video and document, and it hides the message
        // field.
        for (int type = 1; type <= 3; type++) {
            selectType(f, type);
            TextView[] pickers = {f.chooseImage, f.chooseVideo, f.chooseDocument};
            assertEquals(View.GONE, f.dialogView.findViewById(R.id.message).getVisibility());
            for (int i = 0; i < 3; i++) {
                assertEquals(i == type - 1 ? View.VISIBLE : View.GONE, pickers[i].getVisibility());
            }
            pickers[type - 1].performClick();
            Intent open = host.getNextStartedActivityForResult().intent;
            // Each picker is an open-document request filtered by MIME type.
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
            assertEquals(mimeTypes[type - 1], open.getType());
            // The picked URI uses the stub's file authority, so the label becomes "file1" for type
            // 1, while selectedFilePath keeps the whole URI string.
            Uri file = Uri.parse("content://picked.files/file" + type);
            // -1 is Activity.RESULT_OK.
            host.receiveResult(open, -1, new Intent().setData(file));
            assertEquals("file" + type, pickers[type - 1].getText().toString());
            assertEquals(file.toString(), f.selectedFilePath);
        }
        // Switching back to text shows the message again and hides the last file picker.
        selectType(f, 0);
        assertEquals(View.VISIBLE, f.dialogView.findViewById(R.id.message).getVisibility());
        assertEquals(View.GONE, f.chooseDocument.getVisibility());
    }

    @Test
    public void numbersAreSplitIntoCountryCodeAndNumber() throws Exception {
        ComposeFragment f = openDialog("Split", "hi");
        // Sets the numbers directly and skips the picker.
        f.selectedContacts = new ArrayList<>(Arrays.asList("+44 7700900123", "+919876543210", "9123456789", "12345", "+91 98765 43210"));
        send(f);
        waitFor(() -> f.adapter.getItemCount() == 1 && AppStart.storedRecords().size() == 4);
        ArrayList<String> stored = new ArrayList<>();
        for (CampaignRecord r : AppStart.storedRecords()) stored.add(r.countryCode + "|" + r.number);
        // "+44 7700900123" splits at the space; "+919876543210" becomes +91 and the remaining ten
        // digits; the bare "9123456789" gets +91; "12345" is not stored; "+91 98765 43210" splits
        // at the first space only. Five numbers give four records.
        assertEquals(Arrays.asList("+44|7700900123", "+91|9876543210", "+91|9123456789", "+91|98765 43210"), stored);
    }

    @Test
    public void contactsPermissionIsAskedThroughDexter() {
        ComposeFragment f = openContactsTab(false);
        // Without the grant, opening the tab starts Dexter's permission activity.
        Intent ask = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        assertNotNull(f.requireActivity().getPackageManager().resolveActivity(ask, 0));
        // Denied once before: the rationale is due, and the request still goes on to the system.
        shadowOf(f.requireActivity().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        // Building the Dexter activity issues the system request for READ_CONTACTS only.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS), Arrays.asList(shadowOf(dexter).getLastRequestedPermission().requestedPermissions));
        // The rationale flag is cleared before the result arrives.
        shadowOf(f.requireActivity().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, false);
        // Delivers a denial (-1 is PackageManager.PERMISSION_DENIED), which ends in the denial
        // toast.
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{-1});
        assertEquals("Permissions Denied", ShadowToast.getTextOfLatestToast());
    }
}
