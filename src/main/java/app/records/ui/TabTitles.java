package app.records.ui;

import com.onlinetech.autoreply.R;

public final class TabTitles {

    /**
     * The order here is the tab order. The length must equal the count TabsPagerAdapter.getCount returns.
     */
    public static final Integer[] tabTitles = new Integer[]{
            R.string.tab_dashboard, R.string.tab_csv, R.string.tab_contacts
    };
}
