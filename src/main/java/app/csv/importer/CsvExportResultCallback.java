/*
 * Writes a fixed sample CSV to the location returned by a document-creation result and reports the
 * outcome in a toast. The output stream comes from the fragment's ContentResolver for the returned
 * Uri. The fragment must therefore still have a context when the result arrives.
 */
package app.csv.importer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class CsvExportResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ImportFragment fragment;

    public CsvExportResultCallback(ImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ImportFragment fragment = this.fragment;

        int resultCode = result.getResultCode();
        Intent data = result.getData();
        // A cancelled pick, a missing Intent or a failed write goes to the
        // error toast.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                // Stays null if the Uri, the context or the resolver is missing.
                OutputStream outputStream = null;
                Uri uri = data.getData();
                if (uri != null) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        ContentResolver contentResolver = context.getContentResolver();
                        if (contentResolver != null) {
                            outputStream = contentResolver.openOutputStream(uri);
                        }
                    }
                }
                // A null stream throws NullPointerException here, which the IOException handler
                // below does not catch.
                Intrinsics.checkNotNull(outputStream);
                // Closed, with the stream under it, whether or not the writes succeed.
                try (BufferedWriter bos = new BufferedWriter(new OutputStreamWriter(outputStream))) {
                String header = "countryCode,number,message" + "\n";
                bos.write(header);
                // The same row is written twice, so the file holds the header line, the row, a
                // newline and the row again, with no newline after the last row.
                String row = "91,9999999999,hi how are you";
                bos.write(row);
                bos.write("\n");
                bos.write(row);
                bos.flush();
                }
                // Reached only after the writer has been closed without an IOException.
                Toast.makeText(fragment.getContext(), "File downloaded successfully!", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                // Covers failures to open the stream as well as failed writes, flush or close.
                e.printStackTrace();
                Toast.makeText(fragment.getContext(), "Error while saving file", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), "Error while saving file", Toast.LENGTH_SHORT).show();
        }
    }
}
