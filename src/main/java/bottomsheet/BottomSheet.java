package bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import bottomsheet.style.BottomSheetStyle;

/**
 * A sheet shown over an activity; subclasses give its view. show() puts it over the activity's
 * content: the style's dim colour fills the screen and the sheet slides up at the bottom. A tap on
 * the dim, back, or dismiss() slides it out and takes it away.
 */
public abstract class BottomSheet extends FrameLayout {

    private final Activity hostActivity;

    private final BottomSheetStyle style;

    private final ColorDrawable dim;

    public final ExpandableSheet sheet;

    private ExpandCollapseAnimator animator;

    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            dismiss();
        }
    };

    public BottomSheet(Activity hostActivity, BottomSheetStyle style) {
        super(hostActivity);
        this.hostActivity = hostActivity;
        this.style = style;
        this.dim = new ColorDrawable(style.getDimColor());
        this.dim.setAlpha(0);
        setBackground(dim);
        this.sheet = new ExpandableSheet(hostActivity, style);
        addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public abstract View createSheetView(Context context);

    /** Puts the sheet, with the subclass's view, over the activity's content and slides it in. */
    public void show() {
        sheet.addView(createSheetView(getContext()));
        ((ViewGroup) hostActivity.findViewById(android.R.id.content)).addView(this);
        if (hostActivity instanceof ComponentActivity) {
            ((ComponentActivity) hostActivity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        animator = new ExpandCollapseAnimator(sheet, dim, true, null);
        animator.start(style);
    }

    /** Slides the sheet out and then takes it away. */
    public void dismiss() {
        if (sheet.state == ExpandableSheet.State.COLLAPSING || getParent() == null) {
            return;
        }
        backCallback.remove();
        animator.cancel();
        animator = new ExpandCollapseAnimator(sheet, dim, false, new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) getParent()).removeView(BottomSheet.this);
            }
        });
        animator.start(style);
    }
}
