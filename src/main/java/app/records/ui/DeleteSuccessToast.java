/*
 * Runnable that shows a short "Delete successfully!" toast with the stored context. It needs a
 * thread with a Looper, such as the main thread.
 */
package app.records.ui;

import android.content.Context;
import android.widget.Toast;

public final class DeleteSuccessToast implements Runnable {

    public final Context context;

    @Override
    public final void run() {
        Toast.makeText(this.context, "Delete successfully!", Toast.LENGTH_SHORT).show();
    }


    public DeleteSuccessToast(final Context context) {
        super();
        this.context = context;
    }

}
