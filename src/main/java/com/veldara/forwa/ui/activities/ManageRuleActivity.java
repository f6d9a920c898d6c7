/*
 * Builds the rule form from ManageRuleBinding and wires each field and button to its listener. In
 * edit mode it also shows the delete button and loads the rule on the main dispatcher. Deleting
 * and the server test run as coroutines in GlobalScope on the IO dispatcher, so they go on after
 * the activity finishes.
 */
package com.veldara.forwa.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.veldara.forwa.databinding.ManageRuleBinding;

import app.reply.action.ReplyHandler;
import app.ui.bottomsheet.ChipInfoSheet;
import app.ui.bottomsheet.ExactMatchSheet;
import app.ui.listeners.DeleteRuleCoroutine;
import app.ui.listeners.InitDbCoroutine;
import app.ui.listeners.LastNameTagListener;
import app.ui.listeners.OpenDialogClickListener;
import app.ui.listeners.RuleDescriptionWatcher;
import app.ui.listeners.RuleNameWatcher;
import app.ui.listeners.SaveRuleClickListener;
import app.ui.listeners.ServerToggleListener;
import app.ui.listeners.TestServerHeadersCoroutine;
import app.ui.listeners.TestServerNoHeadersCoroutine;
import app.ui.listeners.TimeTagListener;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import network.api.MessageApi;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * Creates a rule, or edits the one named by the extras "ruleId" and "isUpdating": the form, its
 * checks and saving, deleting the edited rule and testing the rule's reply server.
 */
public final class ManageRuleActivity extends AppCompatActivity {
    public ManageRuleBinding binding;
    public boolean isEditing;
    public int ruleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ManageRuleBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Defaults to 0 when the intent has no ruleId.
        ruleId = getIntent().getIntExtra("ruleId", 0);
        // Only this flag chooses edit mode; ruleId alone does not.
        isEditing = getIntent().getBooleanExtra("isUpdating", false);

        binding.messageReceived.addTextChangedListener(new RuleNameWatcher(this));
        binding.messageReply.addTextChangedListener(new RuleDescriptionWatcher(this));
        binding.timeTag.setOnClickListener(new TimeTagListener(this));
        binding.lastNameTag.setOnClickListener(new LastNameTagListener(this));
        binding.serverToggle.setOnCheckedChangeListener(new ServerToggleListener(this));
        // The schedule inputs are gone, not just hidden, while the toggle is off, so they take no
        // space.
        binding.scheduleToggle.setOnCheckedChangeListener((button, isChecked) ->
                binding.scheduleLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        binding.similarInfo.setOnClickListener(new OpenDialogClickListener(this));
        binding.exactInfo.setOnClickListener(view -> new ExactMatchSheet(this, null, 2).show());
        binding.chipInfo.setOnClickListener(view -> new ChipInfoSheet(this, null, 2).show());
        binding.saveRule.setOnClickListener(new SaveRuleClickListener(this));
        binding.testServer.setOnClickListener(view -> testServer());

        // Without the flag, the delete button gets no listener and stays as the layout defines it.
        if (isEditing) {
            binding.deleteRule.setVisibility(View.VISIBLE);
            // The lambda stands in for a Kotlin suspend block: it runs DeleteRuleCoroutine on an
            // IO thread and returns Unit, as the block's type requires.
            binding.deleteRule.setOnClickListener(view -> BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(),
                    CoroutineStart.DEFAULT, (scope, continuation) -> {
                        new DeleteRuleCoroutine(this).invoke();
                        return Unit.INSTANCE;
                    }));
            // Passing the launch's continuation lets InitDbCoroutine suspend and resume on the
            // main dispatcher.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> new InitDbCoroutine(this).invoke(continuation));
        }
    }

    /**
     * Shows the message as a short toast on this activity; callers must be on a thread with a
     * looper, such as the main thread.
     */
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the rule's incoming text, as ReplyHandler does, to the server URL: with the header when
     * a header name is given. The toast coroutines report the answer and hide the progress bar.
     */
    private void testServer() {
        // Shown before anything is sent, so the user sees that the request is running.
        binding.progressBar.setVisibility(View.VISIBLE);
        // The base URL is never used: every call gives its full URL.
        MessageApi api = new Retrofit.Builder().baseUrl("http://localhost/").build().create(MessageApi.class);
        String url = binding.serverUrl.getText().toString();
        // The body carries the incoming text typed in the form and an empty second argument.
        RequestBody body = ReplyHandler.serverBody(binding.messageReceived.getText().toString(), "");
        String headerName = binding.headerName.getText().toString();
        // An empty header name picks the call without headers. The header value is read only when
        // a name is given, and it may itself be empty.
        if (!headerName.isEmpty()) {
            String headerValue = binding.headerValue.getText().toString();
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) ->
                    new TestServerHeadersCoroutine(headerName, headerValue, api, url, body, this).invokeSuspend(continuation));
        } else {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) ->
                    new TestServerNoHeadersCoroutine(api, url, body, this).invokeSuspend(continuation));
        }
    }
}
