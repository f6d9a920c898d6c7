/*
 * Reports a column-count mismatch in a short toast and then restores the import screen by hiding
 * the animation and showing the form and button rows. The list and the three views are fixed at
 * construction and must still be usable when run executes.
 */
package app.csv.importer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public final class ColumnCountMismatchRunnable implements Runnable {
    public final ImportFragment fragment;
    public final List columns;
    public final LottieAnimationView animationView;
    public final LinearLayout formLayout;
    public final LinearLayout buttonsLayout;

    public ColumnCountMismatchRunnable(
            ImportFragment fragment,
            List columns,
            LottieAnimationView animationView,
            LinearLayout formLayout,
            LinearLayout buttonsLayout) {
        this.fragment = fragment;
        this.columns = columns;
        this.animationView = animationView;
        this.formLayout = formLayout;
        this.buttonsLayout = buttonsLayout;
    }

    @Override
    public final void run() {
        ImportFragment fragment = this.fragment;
        List columns = this.columns;
        ImageView animationView = this.animationView;
        LinearLayout formLayout = this.formLayout;
        LinearLayout buttonsLayout = this.buttonsLayout;
        // With a list of five entries the toast reads "...and we found 5 columns". The size is
        // taken at run time, so changes to the list after construction show up in the text.
        Toast.makeText(fragment.getContext(), "Column count does not matched and we found " + columns.size() + " columns", Toast.LENGTH_SHORT).show();
        animationView.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.VISIBLE);
    }
}
