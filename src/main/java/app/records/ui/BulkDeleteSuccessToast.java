/*
 * Shows a short success toast with the stored context when run. As a Runnable it can be posted to
 * the main thread, where a Toast needs a Looper.
 */
package app.records.ui;

import android.content.Context;
import android.widget.Toast;

public final class BulkDeleteSuccessToast implements Runnable {

    public final Context context;
    @Override
    public final void run() {
        // The message is the same as in DeleteSuccessToast.
        Toast.makeText(this.context, "Delete successfully!", Toast.LENGTH_SHORT).show();
    }
    public BulkDeleteSuccessToast(final Context context) {
        super();
        this.context = context;
    }

}
