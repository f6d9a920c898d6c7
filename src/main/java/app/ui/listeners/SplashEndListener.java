/*
 * When the splash spring animation ends, opens MainActivity and finishes the splash so back does
 * not return to it.
 */
package app.ui.listeners;

import android.content.Intent;

import androidx.dynamicanimation.animation.DynamicAnimation;

import com.veldara.forwa.ui.activities.MainActivity;
import com.veldara.forwa.ui.activities.SplashActivity;

/** The splash spring's end listener: opens MainActivity and ends the splash. */
public final class SplashEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final SplashActivity activity;

    public SplashEndListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // This runs even when the animation was cancelled, since the canceled flag is not checked.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
