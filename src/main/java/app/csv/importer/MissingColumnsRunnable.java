/*
 * Reports missing required columns in a short toast and puts the import screen back. It hides the
 * animation and shows the form and button rows. The fragment and views are fixed at construction
 * and read again on each run.
 */
package app.csv.importer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;

public final class MissingColumnsRunnable implements Runnable {
    public final ImportFragment fragment;
    public final LottieAnimationView animationView;
    public final LinearLayout formLayout;
    public final LinearLayout buttonsLayout;

    public MissingColumnsRunnable(
            ImportFragment fragment,
            LottieAnimationView animationView,
            LinearLayout formLayout,
            LinearLayout buttonsLayout) {
        this.fragment = fragment;
        this.animationView = animationView;
        this.formLayout = formLayout;
        this.buttonsLayout = buttonsLayout;
    }

    @Override
    public final void run() {
        ImportFragment fragment = this.fragment;
        ImageView animationView = this.animationView;
        LinearLayout formLayout = this.formLayout;
        LinearLayout buttonsLayout = this.buttonsLayout;

        // The text is fixed and does not name which columns were missing.
        Toast.makeText(fragment.getContext(), "Required columns not found", Toast.LENGTH_SHORT).show();
        animationView.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.VISIBLE);
    }
}
