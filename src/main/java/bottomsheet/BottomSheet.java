package bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bottomsheet.style.BottomSheetStyle;

/** A sheet shown over an activity; subclasses give its view. (Skeleton: area 2 gives it its behaviour.) */
public abstract class BottomSheet extends FrameLayout {

    private final Activity hostActivity;

    public BottomSheet(Activity hostActivity, BottomSheetStyle style) {
        super(hostActivity);
        this.hostActivity = hostActivity;
    }

    public abstract View createSheetView(Context context);

    /** Puts the sheet, with the subclass's view, over the activity's content. */
    public void show() {
        addView(createSheetView(getContext()));
        ((ViewGroup) hostActivity.findViewById(android.R.id.content)).addView(this);
    }

    /** Takes the sheet away. */
    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }
}
