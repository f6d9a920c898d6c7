/*
 * Shows the live chat records of one sender in a list. onCreate reads the sender extra and returns
 * to the main screen if it is blank. Otherwise it binds the layout, opens the shared Room database
 * with its two migrations if it is not already open, and puts the DAO query for that sender into
 * the view model. The list gets a vertical layout manager and the adapter, and a LiveChatObserver
 * built with this activity observes the query for the activity's lifecycle.
 */
package com.veldara.forwa.ui.activities.live_chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.veldara.forwa.database.AppDatabase;
import com.veldara.forwa.ui.activities.MainActivity;
import com.onlinetech.autoreply.R;

import app.records.ui.RecordsAdapter;
import app.base.core.databinding.ActivityLiveChatBinding;
import app.livechat.records.LiveChatObserver;
import app.livechat.records.LiveChatViewModel;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Objects;

public final class LiveChatActivity extends AppCompatActivity {
    public ActivityLiveChatBinding binding;
    public LiveChatViewModel viewModel;
    public String sender;
    /**
     * Created with an empty list, so the list can show it before the query delivers anything.
     */
    public final RecordsAdapter adapter = new RecordsAdapter(new ArrayList<>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra becomes an empty string rather than null, so isBlank catches a missing,
        // empty or whitespace-only sender.
        sender = Objects.toString(getIntent().getStringExtra("sender"), "");

        // A blank sender leaves nothing to look up, so the activity opens MainActivity, finishes
        // and stops before inflating anything.
        if (StringsKt.isBlank(sender)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.activity_live_chat_activty, null, false);
        RecyclerView usersList = view.findViewById(R.id.usersList);
        // usersList is the layout's only required view, so its absence is reported by resource
        // name instead of failing later.
        if (usersList == null) {
            String resourceName = view.getResources().getResourceName(R.id.usersList);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout root to be a ConstraintLayout.
        binding = new ActivityLiveChatBinding((ConstraintLayout) view, usersList);
        setContentView(binding.root);

        viewModel = new ViewModelProvider(this).get(LiveChatViewModel.class);

        // Builds the database only if no other screen has done so; later callers share the same
        // static instance.
        if (AppDatabase.instance == null) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db");
            builder.addMigrations(AppDatabase.FIRST_MIGRATION);
            builder.addMigrations(AppDatabase.SECOND_MIGRATION);
            AppDatabase.instance = builder.build();
        }
        AppDatabase database = AppDatabase.instance;

        // Only records whose sender matches the extra are loaded.
        viewModel.records = database.liveChatDao().getBySender(sender);

        RecyclerView list = binding.usersList;
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);

        // Skips observing if the DAO gave no LiveData; otherwise updates stop when this activity
        // is destroyed.
        LiveData records = viewModel.records;
        if (records != null) {
            records.observe(this, new LiveChatObserver(this));
        }
    }
}
