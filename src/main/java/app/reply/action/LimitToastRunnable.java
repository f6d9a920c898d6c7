package app.reply.action;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the daily-limit toast from whichever thread runs it. Toast.makeText needs a thread with a
 * Looper.
 */
public final class LimitToastRunnable implements Runnable {
    public final Context context;

    public LimitToastRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Toast.makeText(this.context, "Daily limit reached!", Toast.LENGTH_SHORT).show();
    }
}
