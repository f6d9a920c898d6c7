/*
 * Confirms a successful import in a toast and then restores the screen. It hides the animation,
 * shows the form and button rows, and closes customDialog if it is open. The dialog must exist by
 * the time run executes.
 */
package app.csv.importer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

public final class ImportSuccessRunnable implements Runnable {
    public final ImportFragment fragment;
    public final LottieAnimationView animationView;
    public final LinearLayout formLayout;
    public final LinearLayout buttonsLayout;

    public ImportSuccessRunnable(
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

        // The message is fixed and does not include a record count.
        Toast.makeText(fragment.getContext(), "Data imported successfully!", Toast.LENGTH_SHORT).show();
        animationView.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.VISIBLE);
        AlertDialog customDialog = fragment.customDialog;
        // An unset dialog throws UninitializedPropertyAccessException after the toast and
        // visibility changes have already been applied.
        if (customDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customDialog");
            throw null;
        }
        // The dialog is dismissed only while showing.
        if (customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }
}
