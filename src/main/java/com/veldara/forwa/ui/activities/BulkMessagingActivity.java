/*
 * Hosts a tab strip over a view pager whose pages come from TabsPagerAdapter.
 */
package com.veldara.forwa.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.onlinetech.autoreply.R;

import app.records.ui.TabsPagerAdapter;

/** Bulk messaging: the Dashboard, CSV and Contacts tabs. */
public final class BulkMessagingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_messaging);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabsPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.tabs);
        // Linking the tabs to the pager fills them from the adapter's page titles and keeps the
        // selected tab and the shown page in step.
        tabs.setupWithViewPager(viewPager);
    }
}
