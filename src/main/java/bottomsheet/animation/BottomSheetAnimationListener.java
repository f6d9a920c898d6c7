package bottomsheet.animation;

import android.animation.Animator;

import bottomsheet.ExpandCollapseAnimator;
import bottomsheet.ExpandableSheet;

/**
 * Implements {@link Animator.AnimatorListener} to track the animation and provides some sugar methods to
 * make tracking easier.
 */
public abstract class BottomSheetAnimationListener implements Animator.AnimatorListener {

    /**
     * Subclasses must be ExpandCollapseAnimator. The cast below throws ClassCastException for any
     * other subclass.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        // Marks the sheet as expanding or collapsing while the animation runs
        ExpandCollapseAnimator listener = (ExpandCollapseAnimator) this;
        listener.sheet.state = listener.expanding ? ExpandableSheet.State.EXPANDING : ExpandableSheet.State.COLLAPSING;
    }

    /**
     * A cancelled Animator still calls onAnimationEnd afterwards, so subclasses see the end
     * through onSheetAnimationEnd either way.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    /**
     * The state is set in this overload too, so it is correct whichever start variant the animator
     * invokes.
     */
    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
        ExpandCollapseAnimator listener = (ExpandCollapseAnimator) this;
        listener.sheet.state = listener.expanding ? ExpandableSheet.State.EXPANDING : ExpandableSheet.State.COLLAPSING;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        onSheetAnimationEnd(animation);
    }

    /**
     * Both end overloads lead to onSheetAnimationEnd. Any state change after the animation is left
     * to the subclass.
     */
    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        onSheetAnimationEnd(animation);
    }

    /**
     * Called when the sheet animation ends.
     *
     * @param animation The {@link Animator} object.
     */
    public abstract void onSheetAnimationEnd(Animator animation);
}
