package bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import bottomsheet.style.BottomSheetStyle;

/** A sheet shown over an activity; subclasses give its view. (Skeleton: area 2 gives it its behaviour.) */
public abstract class BottomSheet extends FrameLayout {

    public BottomSheet(Activity hostActivity, BottomSheetStyle style) {
        super(hostActivity);
    }

    public abstract View createSheetView(Context context);

    public void show() {
    }

    public void dismiss() {
    }
}
