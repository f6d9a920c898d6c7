package app.ui.listeners;

import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.widget.RelativeLayout;

import com.veldara.forwa.databinding.SplashBinding;
import com.veldara.forwa.ui.activities.SplashActivity;

import androidx.dynamicanimation.animation.AnimationHandler;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import kotlin.jvm.internal.Intrinsics;

public final class SplashAnimationRunnable implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;
        int companionMarker = SplashActivity.companionMarker;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // Each run replaces the activity's spring; 0.0f is passed as its final position.
        splashActivity.springForce = new SpringForce(0.0f);
        SplashBinding splashBinding = splashActivity.binding;
        Intrinsics.checkNotNull(splashBinding);
        // The pivot moves to the top-left corner before the animation starts, so any transform of
        // the root is anchored there.
        splashBinding.root.setPivotX(0.0f);
        SplashBinding splashBinding2 = splashActivity.binding;
        Intrinsics.checkNotNull(splashBinding2);
        splashBinding2.root.setPivotY(0.0f);
        SplashBinding splashBinding3 = splashActivity.binding;
        Intrinsics.checkNotNull(splashBinding3);
        RelativeLayout root = splashBinding3.root;
        DynamicAnimation.k_2 property = DynamicAnimation.n;
        SpringAnimation springAnimation = new SpringAnimation(root, property);
        SpringForce springForce = splashActivity.springForce;
        if (springForce == null) {
            Intrinsics.throwUninitializedPropertyAccessException("springForce");
            throw null;
        }
        springForce.b = 0.2f;
        springForce.c = false;
        springForce.a = Math.sqrt(50.0f);
        springForce.c = false;
        SpringForce springForce2 = splashActivity.springForce;
        if (springForce2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("springForce");
            throw null;
        }
        springAnimation.r = springForce2;
        springAnimation.b = 80.0f;
        springAnimation.c = true;
        DeleteCampaignTask endListener = new DeleteCampaignTask(splashActivity);
        // Added only when absent, so the same end listener is never registered twice.
        if (!springAnimation.j.contains(endListener)) {
            springAnimation.j.add(endListener);
        }

        // Validate the spring and start the animation on the main thread
        SpringForce spring = springAnimation.r;
        // These checks throw before the animation is marked running, leaving it unregistered.
        if (spring == null) {
            throw new UnsupportedOperationException("Incomplete SpringAnimation: Either final position or a spring force needs to be set.");
        }
        double finalPosition = (float) spring.i;
        if (finalPosition > Float.MAX_VALUE) {
            throw new UnsupportedOperationException("Final position of the spring cannot be greater than the max value.");
        }
        if (finalPosition < springAnimation.g) {
            throw new UnsupportedOperationException("Final position of the spring cannot be less than the min value.");
        }
        // Worked example: if springAnimation.i is 2.0, d becomes 1.5 and e becomes 93.75.
        spring.e = (spring.d = Math.abs((double) (springAnimation.i * 0.75F))) * 62.5;
        // Calling run() off the main thread throws here, after the spring and listener have
        // already been attached.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new AndroidRuntimeException("Animations may only be started on the main thread");
        }
        boolean running = springAnimation.f;
        if (!running) {
            springAnimation.f = true;
            // c was set true above, so this is skipped and the start value stays 80.0f, which must
            // also be at least g.
            if (!springAnimation.c) {
                springAnimation.b = springAnimation.e_4.a(springAnimation.d);
            }
            float startValue = springAnimation.b;
            if (startValue > Float.MAX_VALUE || startValue < springAnimation.g) {
                throw new IllegalArgumentException("Starting value need to be in between min value and max value");
            }
            AnimationHandler handler = AnimationHandler.a();
            // The frame callback is posted only when no animation is registered, so an already
            // running frame loop is reused.
            if (handler.b.size() == 0) {
                if (handler.d == null) {
                    AnimationHandler.a_2 dispatcher = handler.c;
                    handler.d = new AnimationHandler.d_2(dispatcher);
                }
                AnimationHandler.d_2 provider = (AnimationHandler.d_2) handler.d;
                provider.b.postFrameCallback(provider.c);
            }
            if (!handler.b.contains(springAnimation)) {
                handler.b.add(springAnimation);
            }
        }
    }

    public SplashAnimationRunnable(SplashActivity activity) {
        this.activity = activity;
    }
}
