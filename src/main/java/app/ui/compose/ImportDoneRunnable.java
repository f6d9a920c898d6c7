/*
 * Restores the compose screen once a contacts import has finished. It shows a success toast, hides
 * the loading animation, shows the button and content layouts again, and closes the fragment's
 * custom dialog if it is open. Because it changes views, it must run on the main thread.
 */
package app.ui.compose;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.internal.Intrinsics;

public final class ImportDoneRunnable implements Runnable {
    public final ComposeFragment composeFragment;
    public final LottieAnimationView loadingView;
    public final LinearLayout buttonLayout;
    public final LinearLayout contentLayout;

    @Override
    public final void run() {
        Toast.makeText(composeFragment.getContext(), "Imported successfully", Toast.LENGTH_SHORT).show();
        // Each view may be null, and a null one is skipped without stopping the others.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        if (buttonLayout != null) {
            buttonLayout.setVisibility(View.VISIBLE);
        }

        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }

        AlertDialog dialog = composeFragment.customDialog;
        if (dialog == null) {
            // Unlike the views, an unset dialog throws, and by then the toast and the view changes
            // above have already happened.
            Intrinsics.throwUninitializedPropertyAccessException("customDialog");
            throw null;
        }
        // Dismisses only while the dialog is showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public ImportDoneRunnable(ComposeFragment composeFragment, LottieAnimationView loadingView, LinearLayout buttonLayout, LinearLayout contentLayout) {
        this.composeFragment = composeFragment;
        this.loadingView = loadingView;
        this.buttonLayout = buttonLayout;
        this.contentLayout = contentLayout;
    }
}
