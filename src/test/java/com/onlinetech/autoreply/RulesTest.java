/*
 * Robolectric tests of the rule screens. Robolectric only records the intents an activity starts,
 * so each step builds the next MainActivity or ManageRuleActivity itself from the recorded intent.
 * Most tests take the same path. newRuleForm grants listener access and opens the form from the
 * home FAB. fill, the radios and the toggles set the form up. save returns to the list, and
 * editFirstRule reopens the first row. Screens that update later are waited for through await,
 * which idles the main looper and sleeps briefly until a check holds.
 */
package com.onlinetech.autoreply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.forwa.databinding.ManageRuleBinding;
import com.veldara.forwa.notifyUtils.NotificationService;
import com.veldara.forwa.ui.activities.MainActivity;
import com.veldara.forwa.ui.activities.ManageRuleActivity;

import app.ui.bottomsheet.ChipInfoSheet;
import app.ui.bottomsheet.ExactMatchSheet;
import app.ui.bottomsheet.SimilarMatchSheet;

import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Rules: notification access, the rule list, the rule form, deleting a rule and the reply server test. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    public void closeDatabase() {
        AppStart.closeDatabase();
    }

    @Test
    public void withoutAccessThePromptOpensListenerSettingsAndAccessShowsTheRules() {
        // With the listener setting cleared before launch, main shows the access prompt instead of
        // the rules.
        access(false);
        MainActivity main = AppStart.launch();
        assertTrue(AppStart.visibleTexts(main).contains(main.getString(R.string.notification_access_button)));
        // Even without access, launching starts NotificationService. getNextStartedService takes
        // the oldest start that the shadow application has recorded.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());

        main.findViewById(R.id.button2).performClick();
        // The shadow only records startActivityForResult. receiveResult then delivers the canceled
        // result back to main, and main must answer with the "Permission denied" toast.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.intent.getAction());
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());

        // With access now recorded, an OK result leads to the rules screen. await polls until the
        // FAB exists, and then the prompt's button2 must be gone.
        access(true);
        main.findViewById(R.id.button2).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        await(() -> main.findViewById(R.id.home_fragment_fab) != null);
        assertNull(main.findViewById(R.id.button2));
    }

    @Test
    public void savedRuleIsListedAndItsRowOpensIt() {
        ManageRuleActivity form = newRuleForm();
        fill(form.binding, "hello", "hi there");
        // A pattern must be chosen or saving is refused, as the mistakes test shows.
        form.binding.exactRadio.setChecked(true);
        MainActivity main = save(form);
        assertTrue(AppStart.visibleTexts(main).containsAll(java.util.List.of("hello", "hi there")));
        // openRow clicks row 0 and returns the intent main started. Because getIntExtra falls back
        // to 0, a missing ruleId fails the positive check.
        Intent edit = openRow(main);
        assertEquals(ManageRuleActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isUpdating", false));
        assertTrue(edit.getIntExtra("ruleId", 0) > 0);
    }

    @Test
    public void editedRuleComesBackFilledAndSavesOverTheOld() {
        ManageRuleActivity form = newRuleForm();
        fill(form.binding, "price*", "ask me");
        // Similar matching needs a * in the incoming text, as the mistakes test shows, hence
        // "price*".
        form.binding.similarlyRadio.setChecked(true);
        form.binding.scheduleToggle.setChecked(true);
        // Turning the schedule toggle on shows scheduleLayout, whose time and day fields are
        // filled next.
        assertEquals(View.VISIBLE, form.binding.scheduleLayout.getVisibility());
        form.binding.startTimeInput.setText("09:00");
        form.binding.endTimeInput.setText("17:00");
        form.binding.daysInput.setText("Mon,Tue");

        // editFirstRule waits until the reopened form's incoming field is non-empty, meaning the
        // stored rule has been loaded into it.
        ManageRuleActivity edit = editFirstRule(save(form));
        ManageRuleBinding b = edit.binding;
        assertEquals("ask me", b.messageReply.getText().toString());
        assertTrue(b.similarlyRadio.isChecked() && !b.exactRadio.isChecked() && b.scheduleToggle.isChecked());
        assertEquals(View.VISIBLE, b.scheduleLayout.getVisibility());
        // Joining the three fields with spaces lets one assertion check the start time, the end
        // time and the days together.
        assertEquals("09:00 17:00 Mon,Tue", b.startTimeInput.getText() + " " + b.endTimeInput.getText() + " " + b.daysInput.getText());

        b.messageReply.setText("new reply");
        MainActivity main = save(edit);
        // One item rather than two shows that the edit replaced the stored rule instead of adding
        // a second one.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertTrue(AppStart.visibleTexts(main).contains("new reply"));
    }

    @Test
    public void deleteRemovesTheEditedRule() {
        ManageRuleActivity form = newRuleForm();
        // A new rule's form hides its delete button.
        assertEquals(View.GONE, form.binding.deleteRule.getVisibility());
        fill(form.binding, "bye", "see you");
        form.binding.exactRadio.setChecked(true);
        ManageRuleActivity edit = editFirstRule(save(form));
        edit.binding.deleteRule.performClick();
        // Deleting finishes the form and starts MainActivity. started waits for that intent, and
        // loaded returns once rows or the empty view show. With the only rule gone, animationView
        // must be the one visible.
        MainActivity main = loaded(Robolectric.buildActivity(MainActivity.class, started(edit)).setup().get());
        assertTrue(edit.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.animationView).getVisibility());
    }

    @Test
    public void eachFormMistakeShowsItsOwnMessageAndSavesNothing() {
        ManageRuleActivity form = newRuleForm();
        ManageRuleBinding b = form.binding;
        saveFails(form, "Please enter incoming message");
        b.messageReceived.setText("hi");
        saveFails(form, "Please enter replying message");
        b.messageReply.setText("yo");
        saveFails(form, "Please select a matching pattern");
        b.similarlyRadio.setChecked(true);
        // "hi" has no *, so similar matching is refused; switching to exact clears that check and
        // lets the server checks run.
        saveFails(form, "Incoming message must contains * anywhere");
        b.exactRadio.setChecked(true);
        b.serverToggle.setChecked(true);
        saveFails(form, "Please enter a server URL");
        b.serverUrl.setText("not a url");
        saveFails(form, "Please enter a valid server URL");
    }

    @Test
    public void tagsAppendPreviewsFollowAndInfoButtonsOpenTheirSheets() {
        ManageRuleActivity form = newRuleForm();
        ManageRuleBinding b = form.binding;
        fill(b, "hi", "Hello ");
        // Each tag click appends its placeholder to the end of the reply: "Hello " + "[time]" +
        // "[lastname]".
        b.timeTag.performClick();
        b.lastNameTag.performClick();
        assertEquals("Hello [time][lastname]", b.messageReply.getText().toString());
        // The previews follow the form: namePreview shows the incoming text and descriptionPreview
        // shows the reply.
        assertEquals("hi|Hello [time][lastname]", b.namePreview.getText() + "|" + b.descriptionPreview.getText());
        b.serverToggle.setChecked(true);
        assertEquals(View.VISIBLE, b.serverLayout.getVisibility());
        b.serverToggle.setChecked(false);
        assertEquals(View.GONE, b.serverLayout.getVisibility());

        b.similarInfo.performClick();
        b.exactInfo.performClick();
        b.chipInfo.performClick();
        // Idling lets the three sheets be added to the window. Each sheet class must then match at
        // least one direct child of the activity's content view.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = form.findViewById(android.R.id.content);
        for (Class<?> sheet : new Class<?>[]{SimilarMatchSheet.class, ExactMatchSheet.class, ChipInfoSheet.class}) {
            boolean shown = false;
            for (int i = 0; i < content.getChildCount(); i++) shown |= sheet.isInstance(content.getChildAt(i));
            assertTrue(sheet.getSimpleName(), shown);
        }
    }

    @Test
    public void serverTestPostsTheIncomingTextAndReportsEachAnswer() throws Exception {
        MockWebServer server = new MockWebServer();
        // Binding to loopback on port 0 lets the system pick a free port, and server.url builds
        // the full address from it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            ManageRuleActivity form = newRuleForm();
            ManageRuleBinding b = form.binding;
            b.messageReceived.setText("ping");
            b.serverToggle.setChecked(true);
            b.serverUrl.setText(server.url("/reply").toString());
            b.headerName.setText("X-Key");
            b.headerValue.setText("k1");
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"reply\":\"pong\"}"));
            // A JSON answer with a reply field is shown as "Reply is : " followed by that reply,
            // here "pong".
            testServer(b, "Reply is : pong");
            RecordedRequest request = server.takeRequest();
            assertEquals("k1", request.getHeader("X-Key"));
            // The posted body carries the incoming text as message, and an empty sender, because a
            // test from the form has no sender.
            assertEquals("{\"message\":\"ping\",\"sender\":\"\"}", request.getBody().readUtf8());

            // With the header name emptied, the X-Key header must be absent from the next request.
            b.headerName.setText("");
            // A 500 status is reported as "Incorrect Request".
            server.enqueue(new MockResponse().setResponseCode(500));
            testServer(b, "Incorrect Request");
            assertNull(server.takeRequest().getHeader("X-Key"));
            // The same JSON body without a Content-Type header gives "Invalid Headers Received",
            // while a text/plain type below gives "Incorrect Headers Received".
            server.enqueue(new MockResponse().setBody("{\"reply\":\"pong\"}"));
            testServer(b, "Invalid Headers Received");
            server.enqueue(new MockResponse().setHeader("Content-Type", "text/plain").setBody("pong"));
            testServer(b, "Incorrect Headers Received");
        } finally {
            // The finally block shuts the server down even when an assertion fails.
            server.shutdown();
        }
    }

    /**
     * The progress bar must show at once after the click, so the request is still pending. Only
     * after await sees it hidden again is the latest toast compared.
     */
    private static void testServer(ManageRuleBinding b, String toast) {
        b.testServer.performClick();
        assertEquals(View.VISIBLE, b.progressBar.getVisibility());
        await(() -> b.progressBar.getVisibility() == View.GONE);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void saveFails(ManageRuleActivity form, String message) {
        form.binding.saveRule.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // No started activity means the form stayed open and did not return to the list.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * Writes the secure enabled_notification_listeners setting: the flattened ComponentName of
     * NotificationService when on, null when off.
     */
    private static void access(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                on ? new ComponentName(app, NotificationService.class).flattenToString() : null);
    }

    private static void fill(ManageRuleBinding b, String incoming, String reply) {
        b.messageReceived.setText(incoming);
        b.messageReply.setText(reply);
    }

    /** With access, from the app's start, the FAB's form for a new rule. */
    private static ManageRuleActivity newRuleForm() {
        access(true);
        MainActivity main = loaded(AppStart.launch());
        // The FAB click only records the form's intent. setup() then runs the form's create, start
        // and resume steps.
        main.findViewById(R.id.home_fragment_fab).performClick();
        return Robolectric.buildActivity(ManageRuleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Saves the form and shows the MainActivity that it returns to. */
    private static MainActivity save(ManageRuleActivity form) {
        form.binding.saveRule.performClick();
        Intent back = started(form);
        // A successful save both starts MainActivity and finishes the form.
        assertTrue(form.isFinishing());
        return loaded(Robolectric.buildActivity(MainActivity.class, back).setup().get());
    }

    /**
     * Clicks the RecyclerView's first child, which is the first row laid out, and returns the
     * intent that row started.
     */
    private static Intent openRow(MainActivity main) {
        ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static ManageRuleActivity editFirstRule(MainActivity main) {
        ManageRuleActivity edit = Robolectric.buildActivity(ManageRuleActivity.class, openRow(main)).setup().get();
        await(() -> edit.binding.messageReceived.length() > 0);
        return edit;
    }

    /** Home with its rules read: the list's rows or the empty view. */
    private static MainActivity loaded(MainActivity main) {
        // Either the empty animation is visible or at least one row is laid out; otherwise the
        // rules are still being read.
        await(() -> main.findViewById(R.id.animationView).getVisibility() == View.VISIBLE
                || ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildCount() > 0);
        return main;
    }

    private static Intent started(Activity activity) {
        // A one-slot array lets the lambda keep the intent, since a lambda can only capture
        // effectively final locals. It must be kept at the first non-null result, because
        // getNextStartedActivity removes the intent it returns.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper while background work goes on, until the check holds (at most ~5 s). */
    private static void await(BooleanSupplier check) {
        // Each of up to 50 rounds moves the main looper's clock 50 ms and then parks the test
        // thread 50 ms of real time, so other threads can progress before the next check.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (check.getAsBoolean()) return;
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000);
        }
        throw new AssertionError("timed out");
    }
}
