package app.records.ui;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import e.n.c.h0;
import kotlin.jvm.internal.Intrinsics;

public final class TabsPagerAdapter extends h0 {

    public final Context context;

    /**
     * Fixed at 3, the length of TabTitles.tabTitles. d indexes that array, so change the two
     * together.
     */
    @Override
    public int c() {
        return 3;
    }

    @Override
    public CharSequence d(int position) {
        Resources resources = this.context.getResources();
        Integer[] tabTitles = TabTitles.tabTitles;
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        String string = resources.getString(TabTitles.tabTitles[position]);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(TAB_TITLES[position])");
        return string;
    }

    public TabsPagerAdapter(final Context context, final FragmentManager fm) {
        super(fm, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.context = context;

    }

}
