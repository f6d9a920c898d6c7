package app.home.actions;

import android.widget.Toast;

import com.veldara.forwa.ui.fragments.home.HomeFragment;

import e.n.c.m_2;

import i.n.b.e_2;

/**
 * Shows a short toast whose text is the given exception's message.
 */
public final class ShowErrorToastRunnable implements Runnable {
    public final HomeFragment fragment;
    public final Exception exception;

    public ShowErrorToastRunnable(HomeFragment fragment, Exception exception) {
        this.fragment = fragment;
        this.exception = exception;
    }

    @Override
    public final void run() {
        m_2 fragment = this.fragment;
        Exception exception = this.exception;
        int i = HomeFragment.defaultValue;
        e_2.e(fragment, "this$0");
        e_2.e(exception, "$e");

        // The fragment must still have a context when this runs.
        Toast.makeText(fragment.o(), exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
