package app.ui.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.onlinetech.autoreply.R;

import i.n.b.e_2;

public final class SimilarMatchSheet
        extends f.c.a.a {

    public SimilarMatchSheet(
            Activity hostActivity,
            f.c.a.h.a bottomSheetStyle,
            int $mask) {
        // bottomSheetStyle is never read. Bit 2 of $mask decides between passing a style built
        // from hostActivity and passing null.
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
        // This sheet is the parent only for layout params. With false, the returned view is not
        // yet a child.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_similar_match,
                        this,
                        false);
        e_2.d(view, "from(context).inflate(\n \u2026          false\n        )");
        return view;
    }
}
