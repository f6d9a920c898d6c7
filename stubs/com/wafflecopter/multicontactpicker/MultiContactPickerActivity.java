// Stand-in for the multi-contact picker library: lists the device's contacts that have phone
// numbers (ContactsContract), lets the user tick them and returns the ticked ones as an
// ArrayList<ContactResult> under "extra_result_selection".
package com.wafflecopter.multicontactpicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiContactPickerActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final List<ContactResult> contacts = new ArrayList<>();
    private MultiContactPicker.Builder builder;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = (MultiContactPicker.Builder) getIntent().getSerializableExtra("builder");
        if (builder != null && builder.titleText != null) {
            setTitle(builder.titleText);
        }
        loadContacts();

        listView = new ListView(this);
        // This stub always allows many picks and ignores the builder's setChoiceMode, unlike the
        // library, which also offers a single-choice mode.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        List<String> rows = new ArrayList<>();
        for (ContactResult contact : contacts) {
            StringBuilder row = new StringBuilder(String.valueOf(contact));
            for (PhoneNumber number : contact.getPhoneNumbers()) {
                row.append('\n').append(number.getNumber());
            }
            rows.add(row.toString());
        }
        // This stub shows a plain ListView with an OK button and has no search field; the
        // library's picker has one.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));

        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /** One entry per contact, in name order, with all of its numbers. */
    private void loadContacts() {
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Map<Long, String> names = new LinkedHashMap<>();
        Map<Long, List<PhoneNumber>> numbers = new LinkedHashMap<>();
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            if (cursor == null) {
                return;
            }
            int idColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
            int nameColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int numberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                if (!numbers.containsKey(id)) {
                    names.put(id, cursor.getString(nameColumn));
                    numbers.put(id, new ArrayList<PhoneNumber>());
                }
                numbers.get(id).add(new PhoneNumber(cursor.getString(numberColumn)));
            }
        }
        for (Map.Entry<Long, String> entry : names.entrySet()) {
            contacts.add(new ContactResult(entry.getValue(), numbers.get(entry.getKey())));
        }
    }

    private void returnSelection() {
        ArrayList<ContactResult> selection = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < contacts.size(); i++) {
            if (checked.get(i)) {
                selection.add(contacts.get(i));
            }
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selection);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (builder != null && builder.animationCloseEnter != null && builder.animationCloseExit != null) {
            overridePendingTransition(builder.animationCloseEnter, builder.animationCloseExit);
        }
    }
}
