package bottomsheet;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import bottomsheet.style.BottomSheetStyle;
import bottomsheet.util.SdkInfo;

/**
 * The sheet itself: the panel that holds the content, with the style's background colour, top
 * corner radius and maximum width. It slides up from below the screen as it expands.
 */
public final class ExpandableSheet extends FrameLayout {

    public enum State {
        COLLAPSED,
        EXPANDING,
        EXPANDED,
        COLLAPSING
    }

    public State state = State.COLLAPSED;

    private final float maxWidth;

    /** How far the sheet is up: 0 below the screen, 1 fully shown. */
    float expansion;

    public ExpandableSheet(Context context, BottomSheetStyle style) {
        super(context);
        this.maxWidth = style.getMaxWidth();
        float radius = style.getCornerRadius();
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f});
        setBackground(background);
        if (SdkInfo.isAtLeastLollipop) {
            setElevation(style.getElevation());
            setClipToOutline(true);
        }
        // Taps on the sheet stay on it and do not reach the dim behind it.
        setClickable(true);
    }

    public void setExpansion(float expansion) {
        this.expansion = expansion;
        setTranslationY((1f - expansion) * getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setTranslationY((1f - expansion) * h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (View.MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) maxWidth, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
