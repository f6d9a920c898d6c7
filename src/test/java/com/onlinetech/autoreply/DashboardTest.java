/*
 * Robolectric tests for the bulk messaging screen: its three pager tabs and the dashboard counts.
 * Records and rules are inserted straight through the database on a background thread. The test
 * then polls the dashboard's text views until the counts appear, which shows that the counts
 * follow later inserts while the tab stays open.
 */
package com.onlinetech.autoreply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.veldara.forwa.database.AppDatabase;
import com.veldara.forwa.ui.activities.MainActivity;

import app.csv.importer.ImportFragment;
import app.dashboard.stats.DashboardFragment;
import app.records.ui.TabTitles;
import app.ui.compose.ComposeFragment;
import data.dao.AutoReplyRule;
import data.dao.CampaignRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The bulk messaging screen and its dashboard. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @After
    public void closeDatabase() {
        AppStart.closeDatabase();
    }

    /**
     * Runs the work on a new thread and waits at most five seconds for it, so the inserts happen
     * off the main thread.
     */
    static void inBackground(Runnable work) {
        Thread thread = new Thread(work);
        thread.start();
        try {
            thread.join(5000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void waitForText(TextView view, String text) {
        // Up to 100 rounds of 20 ms, about two seconds, running the main looper so the dashboard
        // can apply updates, then asserts the text.
        for (int i = 0; i < 100 && !text.contentEquals(view.getText()); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(text, view.getText().toString());
    }

    static CampaignRecord record(String source) {
        // Records built here differ only in source, which decides whether they add to the CSV
        // count or the contacts count.
        return new CampaignRecord(null, "91", "9876543210", "hi", false, "0", "sale", source, null, "text", null, "now");
    }

    static AutoReplyRule rule(boolean enabled) {
        // Rules differ only in the enabled flag.
        AutoReplyRule rule = new AutoReplyRule();
        rule.name = "hi";
        rule.reply = "hello";
        rule.type = "exact";
        rule.enabled = enabled;
        return rule;
    }

    @Test
    public void dashboardShowsTheDatabaseCountsAndKeepsThemCurrent() {
        MainActivity main = AppStart.launch();
        DashboardFragment dashboard = (DashboardFragment) AppStart.openBulkTab(main, 0);
        AppDatabase db = AppDatabase.instance;
        inBackground(() -> {
            // Two CSV records, one contacts record and two rules, one of them enabled, give the
            // four expected lines.
            db.campaignDao().insertAll(record("csv"), record("csv"), record("contacts"));
            db.ruleDao().insert(rule(true));
            db.ruleDao().insert(rule(false));
        });
        waitForText(dashboard.getBinding().csvImported, "Imported from CSV: 2");
        waitForText(dashboard.getBinding().contactsImported, "Imported from contacts: 1");
        // The view named received shows the enabled-rule count, and sent shows the total record
        // count.
        waitForText(dashboard.getBinding().received, "Enabled rules: 1");
        waitForText(dashboard.getBinding().sent, "All records: 3");

        // One more contacts record, inserted while the dashboard is open, raises the contacts
        // count and the total with no other step.
        inBackground(() -> db.campaignDao().insertAll(record("contacts")));
        waitForText(dashboard.getBinding().contactsImported, "Imported from contacts: 2");
        waitForText(dashboard.getBinding().sent, "All records: 4");

        dashboard.getBinding().settings.performClick();
        // The settings button opens the system accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(dashboard.requireActivity()).getNextStartedActivity().getAction());
    }

    @Test
    public void bulkMessagingShowsItsThreeTabs() {
        MainActivity main = AppStart.launch();
        Class<?>[] fragments = {DashboardFragment.class, ImportFragment.class, ComposeFragment.class};
        // Each position from 0 to 2 must hold its fragment class, be shown, carry its title from
        // TabTitles and be the selected tab.
        for (int position = 0; position < 3; position++) {
            Fragment tab = AppStart.openBulkTab(main, position);
            assertEquals(fragments[position], tab.getClass());
            assertTrue(tab.getView().isShown());
            TabLayout tabs = tab.requireActivity().findViewById(R.id.tabs);
            assertEquals(main.getString(TabTitles.tabTitles[position]), tabs.getTabAt(position).getText().toString());
            assertEquals(position, tabs.getSelectedTabPosition());
        }
    }
}
