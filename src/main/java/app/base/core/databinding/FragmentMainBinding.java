/*
 * Holds the views of one inflated fragment_main. The constructor looks nothing up and only stores
 * the views it is given.
 */
package app.base.core.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout fragment_main: the rule list, its empty view and the new-rule button. */
public final class FragmentMainBinding {
    public final FrameLayout root;
    public final LottieAnimationView emptyView;
    public final FloatingActionButton homeFragmentFab;
    public final RecyclerView recyclerview;

    public FragmentMainBinding(FrameLayout root, LottieAnimationView animationView, FloatingActionButton homeFragmentFab, RecyclerView recyclerview) {
        this.root = root;
        // The animationView argument is kept under the name emptyView.
        this.emptyView = animationView;
        this.homeFragmentFab = homeFragmentFab;
        this.recyclerview = recyclerview;
    }
}
