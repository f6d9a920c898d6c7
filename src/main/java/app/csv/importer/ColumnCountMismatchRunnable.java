package app.csv.importer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

/**
 * Reports a wrong column count, using the size of the given columns list.
 */
public final class ColumnCountMismatchRunnable implements Runnable {
    public final ImportFragment fragment;
    public final List columns;
    public final LottieAnimationView animationView;
    public final LinearLayout recordsLayout;
    public final LinearLayout emptyLayout;

    public ColumnCountMismatchRunnable(
            ImportFragment fragment,
            List columns,
            LottieAnimationView animationView,
            LinearLayout recordsLayout,
            LinearLayout emptyLayout) {
        this.fragment = fragment;
        this.columns = columns;
        this.animationView = animationView;
        this.recordsLayout = recordsLayout;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public final void run() {
        ImportFragment fragment = this.fragment;
        List columns = this.columns;
        ImageView animationView = this.animationView;
        LinearLayout recordsLayout = this.recordsLayout;
        LinearLayout emptyLayout = this.emptyLayout;
        // With 2 columns, the toast reads "Column count does not matched and we found 2 columns".
        // The toast is built first, so a null columns throws before any view changes.
        Toast.makeText(fragment.getContext(), "Column count does not matched and we found " + columns.size() + " columns", Toast.LENGTH_SHORT).show();
        animationView.setVisibility(View.GONE);
        recordsLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
