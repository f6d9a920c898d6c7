/*
 * Shows a short "Error while deleting!" toast with the stored context. It must run on a thread
 * with a Looper, such as the main thread.
 */
package app.records.ui;

import android.content.Context;
import android.widget.Toast;

public final class DeleteErrorToast implements Runnable {

    public final Context context;

    @Override
    public final void run() {
        Toast.makeText(this.context, "Error while deleting!", Toast.LENGTH_SHORT).show();
    }

    public DeleteErrorToast(final Context context) {
        super();
        this.context = context;
    }

}
