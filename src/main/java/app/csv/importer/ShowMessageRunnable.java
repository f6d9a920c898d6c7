/*
 * Shows the stored message in a short toast, using the fragment's context when run executes. The
 * text itself is fixed when the runnable is created.
 */
package app.csv.importer;

import android.widget.Toast;

public final class ShowMessageRunnable implements Runnable {
    public final ImportFragment fragment;
    public final String message;

    public ShowMessageRunnable(ImportFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        ImportFragment fragment = this.fragment;
        String message = this.message;
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
