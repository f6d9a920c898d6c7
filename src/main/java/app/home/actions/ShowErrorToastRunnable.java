/*
 * Shows a short toast with an exception's message in the home fragment's context.
 */
package app.home.actions;

import android.widget.Toast;

import com.veldara.forwa.ui.fragments.home.HomeFragment;

import androidx.fragment.app.Fragment;

public final class ShowErrorToastRunnable implements Runnable {
    public final HomeFragment fragment;
    public final Exception exception;

    public ShowErrorToastRunnable(HomeFragment fragment, Exception exception) {
        this.fragment = fragment;
        this.exception = exception;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        Exception exception = this.exception;

        // getMessage can be null for exceptions created without a message, and the fragment needs
        // a context when this runs.
        Toast.makeText(fragment.getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
