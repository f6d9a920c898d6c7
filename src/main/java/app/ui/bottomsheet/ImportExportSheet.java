package app.ui.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.onlinetech.autoreply.R;

import i.n.b.e_2;

public final class ImportExportSheet
        extends f.c.a.a {

    public ImportExportSheet(
            Activity hostActivity,
            f.c.a.h.a bottomSheetStyle,
            int $mask) {
        // The style parameter is not used. When bit 2 of $mask is set, a style is built from the
        // host activity; otherwise null is passed.
        super(hostActivity
                , ((($mask & 2) != 0)
                ? (new f.c.a.h.b.b_2(hostActivity)
                .a())
                : null)
        );
        e_2.e(hostActivity, "hostActivity");
    }

    @Override
    public View g(Context context) {
        e_2.e(context, "context");
        // attachToRoot is false: the view gets layout params from this sheet but is not added to
        // it.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_import_export, this, false);
        e_2.d(view, "from(context).inflate(\n \u2026          false\n        )");
        return view;
    }
}
