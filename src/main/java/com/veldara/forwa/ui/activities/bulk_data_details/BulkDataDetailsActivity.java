/*
 * Shows the records of one campaign from one source in a list. onCreate reads the campaignName and
 * source extras and sends the user back to the bulk messaging screen if either is empty. Otherwise
 * it binds the layout, opens the shared Room database if no screen has opened it yet, and puts the
 * DAO query for that source and campaign into the view model. The list gets a vertical layout
 * manager and the adapter, and a RecordsObserver built with this activity watches the query for as
 * long as the activity lives.
 */
package com.veldara.forwa.ui.activities.bulk_data_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.airbnb.lottie.LottieAnimationView;
import com.veldara.forwa.database.AppDatabase;
import com.veldara.forwa.ui.activities.BulkMessagingActivity;
import com.onlinetech.autoreply.R;

import app.records.ui.BulkRecordAdapter;
import com.veldara.forwa.databinding.ActivityBulkDataDetailsBinding;
import app.ui.listeners.bulk.BulkDataDetailsViewModel;
import app.ui.listeners.bulk.RecordsObserver;

import java.util.ArrayList;
import java.util.Objects;

public final class BulkDataDetailsActivity extends AppCompatActivity {
    public AppDatabase database;
    public ActivityBulkDataDetailsBinding binding;
    public BulkDataDetailsViewModel viewModel;
    /**
     * The adapter starts with an empty list and exists before onCreate, so it can be attached to
     * the list before any records arrive.
     */
    public final BulkRecordAdapter adapter = new BulkRecordAdapter(new ArrayList<>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty string, so campaignName and source are never null
        // below and a missing or empty extra goes back to the bulk messaging screen.
        String campaignName = Objects.toString(getIntent().getStringExtra("campaignName"), "");
        String source = Objects.toString(getIntent().getStringExtra("source"), "");

        // Either value empty means the screen has nothing to query, so it redirects, finishes and
        // returns before any layout or database work.
        if (campaignName.isEmpty() || source.isEmpty()) {
            startActivity(new Intent(this, BulkMessagingActivity.class));
            finish();
            return;
        }

        // Bind the views by hand; a missing required view is reported by its resource name
        View view = getLayoutInflater().inflate(R.layout.activity_bulk_data_details, null, false);
        // missingId always holds the ID of the lookup in progress, so the single throw at the end
        // names the first view not found; for example, if animationView is found but usersList is
        // not, it reports usersList.
        int missingId = R.id.animationView;
        LottieAnimationView animationView = view.findViewById(R.id.animationView);
        if (animationView != null) {
            missingId = R.id.usersList;
            RecyclerView usersList = view.findViewById(R.id.usersList);
            if (usersList != null) {
                // The cast assumes the layout's root is a LinearLayout; any other root type throws
                // ClassCastException here.
                binding = new ActivityBulkDataDetailsBinding((LinearLayout) view, animationView, usersList);
                setContentView(binding.root);

                // Scoped to this activity, so the same view model instance comes back after a
                // configuration change.
                viewModel = new ViewModelProvider(this).get(BulkDataDetailsViewModel.class);

                // Only the first screen that finds the static instance null builds the database,
                // with both migrations; every later caller reuses AppDatabase.instance.
                if (AppDatabase.instance == null) {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db");
                    builder.addMigrations(AppDatabase.FIRST_MIGRATION);
                    builder.addMigrations(AppDatabase.SECOND_MIGRATION);
                    AppDatabase.instance = builder.build();
                }
                database = AppDatabase.instance;

                viewModel.records = database.campaignDao().getRecords(source, campaignName);

                RecyclerView list = binding.recyclerView;
                list.setLayoutManager(new LinearLayoutManager(list.getContext()));
                list.setAdapter(adapter);

                // The null check covers a DAO that returns no LiveData; observing with this
                // activity as owner stops delivery once it is destroyed.
                LiveData records = viewModel.records;
                if (records != null) {
                    records.observe(this, new RecordsObserver(this));
                }
                return;
            }
        }
        // Reached only when a lookup above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
