package app.ui.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.onlinetech.autoreply.R;

import i.n.b.e_2;

public final class ChipInfoSheet extends f.c.a.a {
    public ChipInfoSheet(
            Activity hostActivity,
            f.c.a.h.a bottomSheetStyle,
            int $mask) {
        // The bottomSheetStyle argument is never read. Bit 2 of $mask alone decides whether a
        // style built from the host activity or null goes up.
        super(hostActivity
                , ((($mask & 2) != 0)
                        ? (new f.c.a.h.b.b_2(hostActivity)
                        .a()
                )
                : null)
        );
        e_2.e(hostActivity, "hostActivity");
    }

    @Override
    public View g(Context context) {
        e_2.e(context, "context");
        // The sheet is passed as parent with attach false, so the inflated view is not yet added
        // to it.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_chip_info, this, false);
        e_2.d(view, "from(context).inflate(\n \u2026          false\n        )");
        return view;
    }
}
