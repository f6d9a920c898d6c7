/*
 * A bottom sheet showing the exact match layout, which it provides to BottomSheet through
 * createSheetView.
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

public final class ExactMatchSheet
        extends BottomSheet {

    /**
     * For instance $mask 2 builds a default style and ignores bottomSheetStyle, while $mask 1
     * passes bottomSheetStyle as given.
     */
    public ExactMatchSheet(
            Activity hostActivity,
            BottomSheetStyle bottomSheetStyle,
            int $mask) {
        // Only bit 2 of $mask picks between a style built from hostActivity and the given
        // bottomSheetStyle.
        super(hostActivity
                , ((($mask & 2) != 0)
                ? (new DefaultBottomSheetStyle.Builder(hostActivity)
                .build())
                : bottomSheetStyle)
        );
    }

    @Override
    public View createSheetView(Context context) {
        // attachToRoot is false, so the inflated view is returned unattached and this sheet only
        // supplies layout parameters.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_exact_match, this, false);
        return view;
    }
}
