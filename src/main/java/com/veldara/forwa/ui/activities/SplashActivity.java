/*
 * Shows the splash layout and hands the rest to SplashAnimationRunnable, which gets this activity
 * with its binding and springForce.
 */
package com.veldara.forwa.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.dynamicanimation.animation.SpringForce;

import com.veldara.forwa.databinding.SplashBinding;

import app.ui.listeners.SplashAnimationRunnable;

/** The launcher: shows the splash, springs it into place, then opens MainActivity. */
public final class SplashActivity extends AppCompatActivity {
    public SplashBinding binding;
    public SpringForce springForce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Posted rather than run at once, so it starts only after onCreate and the rest of the
        // current main-thread message have finished.
        new Handler(Looper.getMainLooper()).post(new SplashAnimationRunnable(this));
    }
}
