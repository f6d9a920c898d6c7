/*
 * Puts the import screen back after a duplicate campaign name. It hides the animation, shows the
 * form and button rows, then shows a toast saying a campaign with that name exists. The views are
 * held from construction, so they must still belong to the displayed layout when run executes.
 */
package app.csv.importer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;

public final class DuplicateCampaignRunnable implements Runnable {
    public final LottieAnimationView animationView;
    public final LinearLayout formLayout;
    public final LinearLayout buttonsLayout;
    public final ImportFragment fragment;

    public DuplicateCampaignRunnable(
            LottieAnimationView animationView,
            LinearLayout formLayout,
            LinearLayout buttonsLayout,
            ImportFragment fragment) {
        this.animationView = animationView;
        this.formLayout = formLayout;
        this.buttonsLayout = buttonsLayout;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // LottieAnimationView is an ImageView, so setVisibility through the wider type acts on the
        // same view.
        ImageView animationView = this.animationView;
        LinearLayout formLayout = this.formLayout;
        LinearLayout buttonsLayout = this.buttonsLayout;
        ImportFragment fragment = this.fragment;

        animationView.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.VISIBLE);
        Toast.makeText(fragment.getContext(), "Campaign with same name exist!", Toast.LENGTH_SHORT).show();
    }
}
