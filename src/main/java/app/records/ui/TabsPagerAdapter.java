/*
 * Supplies the three tabs of a ViewPager. getPageTitle looks up each title's string resource in
 * TabTitles, and getItem creates the dashboard, import or compose fragment for a position.
 */
package app.records.ui;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.csv.importer.ImportFragment;
import app.dashboard.stats.DashboardFragment;
import app.ui.compose.ComposeFragment;

public final class TabsPagerAdapter extends FragmentPagerAdapter {

    public final Context context;

    /**
     * Fixed at 3, the length of TabTitles.tabTitles. getPageTitle indexes that array, so change the two
     * together.
     */
    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Resources resources = this.context.getResources();
        Integer[] tabTitles = TabTitles.tabTitles;
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException here.
        String string = resources.getString(TabTitles.tabTitles[position]);
        return string;
    }

    /** The tab's fragment, in TabTitles' order. */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
            // position. A new instance is therefore made just once per position while that state
            // lasts.
            return new DashboardFragment();
        }
        if (position == 1) {
            return new ImportFragment();
        }
        return new ComposeFragment();
    }

    public TabsPagerAdapter(final Context context, final FragmentManager fm) {
        // With this behaviour only the visible tab is resumed, and the other fragments stop at
        // STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;

    }

}
