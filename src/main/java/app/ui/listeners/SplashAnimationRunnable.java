/*
 * Builds and starts the splash entry animation: a spring that rotates the splash root layout from
 * 80 degrees back to 0 around its top-left corner. run stores a new SpringForce in the activity's
 * springForce field and configures it. It attaches a SplashEndListener so the activity can react
 * once the spring settles. It then repeats SpringAnimation's own start-time checks before calling
 * start. The activity's binding must already be set, and the call must come from the main thread,
 * or it throws.
 */
package app.ui.listeners;

import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.widget.RelativeLayout;

import com.veldara.forwa.databinding.SplashBinding;
import com.veldara.forwa.ui.activities.SplashActivity;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import kotlin.jvm.internal.Intrinsics;

public final class SplashAnimationRunnable implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;
        // Final position 0 is the resting rotation that the spring pulls toward.
        splashActivity.springForce = new SpringForce(0.0f);
        SplashBinding splashBinding = splashActivity.binding;
        Intrinsics.checkNotNull(splashBinding);
        // Pivot (0,0) makes the rotation swing around the layout's top-left corner instead of its
        // centre.
        splashBinding.root.setPivotX(0.0f);
        SplashBinding splashBinding2 = splashActivity.binding;
        Intrinsics.checkNotNull(splashBinding2);
        splashBinding2.root.setPivotY(0.0f);
        SplashBinding splashBinding3 = splashActivity.binding;
        Intrinsics.checkNotNull(splashBinding3);
        RelativeLayout root = splashBinding3.root;
        DynamicAnimation.ViewProperty property = DynamicAnimation.ROTATION;
        SpringAnimation springAnimation = new SpringAnimation(root, property);
        SpringForce springForce = splashActivity.springForce;
        if (springForce == null) {
            Intrinsics.throwUninitializedPropertyAccessException("springForce");
            throw null;
        }
        // A damping ratio of 0.2 is far below critical damping at 1, so the rotation overshoots
        // and oscillates several times before settling; stiffness 50 keeps the motion slow.
        springForce.setDampingRatio(0.2f);
        springForce.setStiffness(50.0f);
        SpringForce springForce2 = splashActivity.springForce;
        if (springForce2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("springForce");
            throw null;
        }
        springAnimation.setSpring(springForce2);
        springAnimation.setStartValue(80.0f);
        SplashEndListener endListener = new SplashEndListener(splashActivity);
        springAnimation.addEndListener(endListener);

        // Validate the spring and start the animation on the main thread
        SpringForce spring = springAnimation.getSpring();
        if (spring == null) {
            throw new UnsupportedOperationException("Incomplete SpringAnimation: Either final position or a spring force needs to be set.");
        }
        // The final position of 0 set above passes both range checks.
        double finalPosition = spring.getFinalPosition();
        if (finalPosition > Float.MAX_VALUE) {
            throw new UnsupportedOperationException("Final position of the spring cannot be greater than the max value.");
        }
        if (finalPosition < -Float.MAX_VALUE) {
            throw new UnsupportedOperationException("Final position of the spring cannot be less than the min value.");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new AndroidRuntimeException("Animations may only be started on the main thread");
        }
        boolean running = springAnimation.isRunning();
        if (!running) {
            springAnimation.start();
        }
    }

    public SplashAnimationRunnable(SplashActivity activity) {
        this.activity = activity;
    }
}
