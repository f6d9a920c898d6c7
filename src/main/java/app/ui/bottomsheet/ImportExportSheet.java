package app.ui.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.onlinetech.autoreply.R;

import bottomsheet.BottomSheet;
import bottomsheet.style.BottomSheetStyle;
import bottomsheet.style.DefaultBottomSheetStyle;

public final class ImportExportSheet
        extends BottomSheet {

    public ImportExportSheet(
            Activity hostActivity,
            BottomSheetStyle bottomSheetStyle,
            int $mask) {
        // When bit 2 of $mask is set, a style is built from the host activity; otherwise the
        // given style is passed.
        super(hostActivity
                , ((($mask & 2) != 0)
                ? (new DefaultBottomSheetStyle.Builder(hostActivity)
                .build())
                : bottomSheetStyle)
        );
    }

    @Override
    public View createSheetView(Context context) {
        // attachToRoot is false: the view gets layout params from this sheet but is not added to
        // it.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_import_export, this, false);
        return view;
    }
}
