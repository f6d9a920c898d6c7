package bottomsheet;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import bottomsheet.animation.BottomSheetAnimationListener;
import bottomsheet.style.BottomSheetStyle;

/**
 * Slides the sheet in (expanding) or out, fading the dim with it, over the style's duration and
 * with its interpolator. The sheet is EXPANDING or COLLAPSING while it runs, then EXPANDED or
 * COLLAPSED; the end action runs after that.
 */
public final class ExpandCollapseAnimator extends BottomSheetAnimationListener {

    public final ExpandableSheet sheet;

    public final boolean expanding;

    private final Drawable dim;

    private final Runnable endAction;

    private ValueAnimator animator;

    public ExpandCollapseAnimator(ExpandableSheet sheet, Drawable dim, boolean expanding, Runnable endAction) {
        this.sheet = sheet;
        this.dim = dim;
        this.expanding = expanding;
        this.endAction = endAction;
    }

    public void start(BottomSheetStyle style) {
        animator = ValueAnimator.ofFloat(sheet.expansion, expanding ? 1f : 0f);
        animator.setDuration(style.getAnimationDuration());
        animator.setInterpolator(style.getInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float expansion = (float) animation.getAnimatedValue();
                sheet.setExpansion(expansion);
                dim.setAlpha((int) (expansion * 255));
            }
        });
        animator.addListener(this);
        animator.start();
    }

    /** Stops the animation where it is; the end is still reported. */
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void onSheetAnimationEnd(Animator animation) {
        sheet.state = expanding ? ExpandableSheet.State.EXPANDED : ExpandableSheet.State.COLLAPSED;
        if (endAction != null) {
            endAction.run();
        }
    }
}
