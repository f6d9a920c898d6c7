/*
 * Inflates the splash layout without a parent and exposes its root, which must be a RelativeLayout
 * for the cast in inflate to succeed.
 */
package com.veldara.forwa.databinding;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.onlinetech.autoreply.R;

/** View binding of layout splash. */
public final class SplashBinding {
    public final RelativeLayout root;

    private SplashBinding(RelativeLayout root) {
        this.root = root;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return new SplashBinding((RelativeLayout) inflater.inflate(R.layout.splash, null, false));
    }
}
