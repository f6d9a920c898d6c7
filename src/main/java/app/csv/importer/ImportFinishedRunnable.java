/*
 * Ends an import run. It reports how many records the fragment counted, hides the animation, shows
 * the form and button rows, and dismisses customDialog if it is open. The dialog must have been
 * created before run executes.
 */
package app.csv.importer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

public final class ImportFinishedRunnable implements Runnable {
    public final ImportFragment fragment;
    public final LottieAnimationView animationView;
    public final LinearLayout formLayout;
    public final LinearLayout buttonsLayout;

    public ImportFinishedRunnable(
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

        // importedCount is read when run executes, not when the runnable is built. A value of 25
        // gives "Import Finished with 25 records".
        Toast.makeText(fragment.getContext(), "Import Finished with " + fragment.importedCount + " records", Toast.LENGTH_SHORT).show();
        animationView.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.VISIBLE);
        AlertDialog customDialog = fragment.customDialog;
        // An unset dialog throws UninitializedPropertyAccessException after the toast and view
        // changes have already taken effect.
        if (customDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customDialog");
            throw null;
        }
        // The isShowing check makes a second run, or a dialog already closed, a no-op.
        if (customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }
}
