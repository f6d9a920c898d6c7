/*
 * A bottom sheet holding the similar match layout, handed to BottomSheet by createSheetView and
 * styled as the mask chooses.
 */
package app.ui.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.onlinetech.autoreply.R;

import bottomsheet.BottomSheet;
import bottomsheet.style.BottomSheetStyle;
import bottomsheet.style.DefaultBottomSheetStyle;

public final class SimilarMatchSheet
        extends BottomSheet {

    /**
     * A $mask of 2 or 3 builds a default style from hostActivity and leaves bottomSheetStyle
     * unused; 0 or 1 passes bottomSheetStyle on.
     */
    public SimilarMatchSheet(
            Activity hostActivity,
            BottomSheetStyle bottomSheetStyle,
            int $mask) {
        // Bit 2 of $mask decides between passing a style built from hostActivity and passing
        // the given bottomSheetStyle.
        super(hostActivity
                , ((($mask & 2) != 0)
                ? (new DefaultBottomSheetStyle.Builder(hostActivity)
                .build())
                : bottomSheetStyle)
        );
    }

    @Override
    public View createSheetView(Context context) {
        // Passing false means the inflated view is returned as is, not added to this sheet, whose
        // role is only to provide layout parameters.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_similar_match,
                        this,
                        false);
        return view;
    }
}
