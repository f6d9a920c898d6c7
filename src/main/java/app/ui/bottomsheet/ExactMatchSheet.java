package app.ui.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.onlinetech.autoreply.R;

import i.n.b.e_2;

public final class ExactMatchSheet
        extends f.c.a.a {

    public ExactMatchSheet(
            Activity hostActivity,
            f.c.a.h.a bottomSheetStyle,
            int $mask) {
        // bottomSheetStyle is unused here. Only bit 2 of $mask picks between a style built from
        // hostActivity and null.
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
        // Inflated against this sheet but not attached, so it is returned detached.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_exact_match, this, false);
        e_2.d(view, "from(context).inflate(\n \u2026          false\n        )");
        return view;
    }
}
