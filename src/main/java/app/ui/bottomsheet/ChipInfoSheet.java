/*
 * A bottom sheet that supplies the chip info layout to BottomSheet through createSheetView, with a
 * style chosen by the constructor's mask.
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

public final class ChipInfoSheet extends BottomSheet {
    /**
     * Example: $mask 2 or 3 ignores bottomSheetStyle, so it may then be null; $mask 0 or 1 passes
     * bottomSheetStyle through unchanged.
     */
    public ChipInfoSheet(
            Activity hostActivity,
            BottomSheetStyle bottomSheetStyle,
            int $mask) {
        // Bit 2 of $mask decides whether a style built from the host activity or the given
        // bottomSheetStyle goes up.
        super(hostActivity
                , ((($mask & 2) != 0)
                        ? (new DefaultBottomSheetStyle.Builder(hostActivity)
                        .build()
                )
                : bottomSheetStyle)
        );
    }

    @Override
    public View createSheetView(Context context) {
        // With attachToRoot false, inflate returns the new view itself and uses this sheet only
        // for layout parameters.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_chip_info, this, false);
        return view;
    }
}
