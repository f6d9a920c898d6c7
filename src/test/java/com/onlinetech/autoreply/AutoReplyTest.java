/*
 * Robolectric tests of auto-reply to notifications, the Sent list and the live chat. Each test
 * builds a fresh database under the app's file name, sets it as AppDatabase.instance and creates
 * NotificationService. post() hands the service a notification that carries a reply action, then
 * drains the service's own looper and the main looper. replies() then reads back the text the
 * service put into each fired reply action. tearDown clears the premium flag, destroys the service
 * and closes the database.
 */
package com.onlinetech.autoreply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.room.Room;

import com.veldara.forwa.database.AppDatabase;
import com.veldara.forwa.notifyUtils.NotificationService;
import com.veldara.forwa.ui.activities.MainActivity;
import com.veldara.forwa.ui.activities.live_chat.LiveChatActivity;

import app.util.ContactSeparators;
import data.dao.AutoReplyRule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Auto-reply to notifications, the Sent list and the live chat. */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyTest {
    /**
     * Robolectric gives each test a new Application, so broadcasts recorded on it start empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationService service;

    @Before
    public void setUp() {
        // Rules that the test inserts and rows that the app code reads all live in this one
        // database.
        AppDatabase.instance = Room.databaseBuilder(app, AppDatabase.class, "whatsappAutoReply.db")
                .addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION).build();
        service = Robolectric.buildService(NotificationService.class).create().get();
    }

    @After
    public void tearDown() {
        // The premium flag is static, so a test that sets it would otherwise leak into the next
        // test.
        ContactSeparators.isPremium = false;
        service.onDestroy();
        // Runs after the service is destroyed, so this test's code is done with the database
        // before it closes.
        AppStart.closeDatabase();
    }

    @Test
    public void matchingNotificationIsAnsweredThroughItsReplyActionWithTheTagsFilled() {
        AppStart.launch();
        addRule("hi", "exact", "Hello [lastname], it is [time]");
        // Neither post gets a reply: an exact rule rejects extra words, and the second package is
        // not a messaging app the service answers.
        post("com.whatsapp", "Maria Lopez", "hi there");
        post("com.example.other", "Maria Lopez", "hi");
        assertEquals(0, replies().size());
        post("com.whatsapp", "Maria Lopez", "hi");
        // [lastname] becomes the title's last word and [time] becomes a two-digit hour and minute,
        // as the regex requires.
        assertTrue(replies().get(0).matches("Hello Lopez, it is \\d\\d:\\d\\d"));
        // Checked after the match, so it proves that exactly one reply went out.
        assertEquals(1, replies().size());
    }

    @Test
    public void serverRuleAnswersWithTheServersReply() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The test expects the service to take the reply from this JSON body's reply field.
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"reply\":\"from server\"}"));
            // Port 0 asks for any free port; server.url() below gives the resulting address.
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            // The reply is left blank because it comes from the server; "order*" as a similarly
            // rule covers "order 42".
            AutoReplyRule rule = rule("order*", "similarly", "");
            rule.isServer = true;
            rule.serverUrl = server.url("/answer").toString();
            rule.headerName = "X-Key";
            rule.headerValue = "secret";
            insert(rule);
            post("org.telegram.messenger", "Ann", "order 42");
            assertEquals(List.of("from server"), replies());
            RecordedRequest request = server.takeRequest();
            // The rule's header name and value are sent as a request header.
            assertEquals("secret", request.getHeader("X-Key"));
            // Compared as an exact string, so key order, the keys message and sender, and the lack
            // of spaces all matter.
            assertEquals("{\"message\":\"order 42\",\"sender\":\"Ann\"}", request.getBody().readUtf8());
        }
    }

    @Test
    public void answeredMessageShowsInTheSentListWhoseRowOpensTheSendersLiveChat() {
        MainActivity main = AppStart.launch();
        addRule("hi", "exact", "hello");
        post("com.whatsapp.w4b", "Maria Lopez", "hi");
        // waitFor polls because the Sent list fills in asynchronously after the tab opens.
        main.findViewById(R.id.navigation_sent).performClick();
        waitFor(() -> AppStart.visibleTexts(main).contains("Maria Lopez"));
        List<String> texts = AppStart.visibleTexts(main);
        // The visible texts serve as the failure message, so a miss shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("MZ", "hello", "WhatsApp Business")));

        main.findViewById(R.id.customer_view).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        LiveChatActivity chat = Robolectric.buildActivity(LiveChatActivity.class, open).setup().get();
        // The chat shows the incoming text and the reply once its list has loaded.
        waitFor(() -> AppStart.visibleTexts(chat).contains("hello"));
        assertTrue(AppStart.visibleTexts(chat).contains("hi"));

        // A blank sender is expected to send the chat screen back to MainActivity and finish it.
        LiveChatActivity blank = Robolectric.buildActivity(LiveChatActivity.class, new Intent(app, LiveChatActivity.class).putExtra("sender", " ")).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(blank).getNextStartedActivity().getComponent().getClassName());
        assertTrue(blank.isFinishing());
    }

    @Test
    public void dailyLimitStopsAFreeUserButNotAPremiumOne() {
        addRule("ping", "exact", "pong");
        // Every post up to FREE_DAILY_LIMIT is answered; the next post only raises the toast, and
        // turning premium on lifts the limit.
        for (int i = 0; i < NotificationService.FREE_DAILY_LIMIT; i++) post("com.whatsapp", "Ann", "ping");
        assertEquals(NotificationService.FREE_DAILY_LIMIT, replies().size());
        post("com.whatsapp", "Ann", "ping");
        assertEquals("Daily limit reached!", ShadowToast.getTextOfLatestToast());
        assertEquals(NotificationService.FREE_DAILY_LIMIT, replies().size());
        ContactSeparators.isPremium = true;
        post("com.whatsapp", "Ann", "ping");
        assertEquals(NotificationService.FREE_DAILY_LIMIT + 1, replies().size());
    }

    @Test
    public void wildcardExactAndScheduleRules() {
        Calendar mondayTen = Calendar.getInstance();
        // Calendar months are constants counting from zero, and the seconds keep their current
        // value; the date falls on a Monday, at 10:00.
        mondayTen.set(2026, Calendar.DECEMBER, 14, 10, 0);
        // In a similarly rule * spans any run of characters, so hel + l + o + " world" matches.
        assertTrue(NotificationService.matches(rule("hel*o*", "similarly", ""), "hello world", mondayTen));
        // ? is compared literally, so "what? now" matches while "whatt now" does not.
        assertTrue(NotificationService.matches(rule("what? *", "similarly", ""), "what? now", mondayTen));
        assertFalse(NotificationService.matches(rule("what? *", "similarly", ""), "whatt now", mondayTen));
        // The pattern must cover the whole text, and the trailing "!" is left over.
        assertFalse(NotificationService.matches(rule("*night", "similarly", ""), "good night!", mondayTen));
        // Exact rules treat * as a plain character and compare case-sensitively.
        assertFalse(NotificationService.matches(rule("hi*", "exact", ""), "hi there", mondayTen));
        assertFalse(NotificationService.matches(rule("hi", "exact", ""), "Hi", mondayTen));

        AutoReplyRule scheduled = rule("hi", "exact", "");
        scheduled.isScheduled = true;
        // The window runs from 09:00 to 17:30 on Mon and Wed: 10:00 Monday falls inside, 18:00
        // Monday is past the end, and Tuesday is not listed.
        scheduled.startTime = "09:00";
        scheduled.endTime = "17:30";
        scheduled.days = "Mon,Wed";
        assertTrue(NotificationService.matches(scheduled, "hi", mondayTen));
        // The clone keeps mondayTen unchanged for the later checks.
        Calendar mondayLate = (Calendar) mondayTen.clone();
        mondayLate.set(Calendar.HOUR_OF_DAY, 18);
        assertFalse(NotificationService.matches(scheduled, "hi", mondayLate));
        Calendar tuesdayTen = (Calendar) mondayTen.clone();
        tuesdayTen.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(NotificationService.matches(scheduled, "hi", tuesdayTen));
    }

    /**
     * name holds the incoming pattern that the service matches against; enabled is set because the
     * tests post against active rules.
     */
    private static AutoReplyRule rule(String incoming, String type, String reply) {
        AutoReplyRule rule = new AutoReplyRule();
        rule.name = incoming;
        rule.type = type;
        rule.reply = reply;
        rule.enabled = true;
        return rule;
    }

    private void addRule(String incoming, String type, String reply) {
        insert(rule(incoming, type, reply));
    }

    /**
     * Inserts on a new thread since Room runs queries off the main thread, waiting at most five
     * seconds for it.
     */
    private static void insert(AutoReplyRule rule) {
        Thread thread = new Thread(() -> AppDatabase.instance.ruleDao().insert(rule));
        thread.start();
        try {
            thread.join(5000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a messaging app's notification with a reply action and lets the service answer it. */
    private void post(String packageName, String title, String text) {
        // FLAG_MUTABLE lets the service fill in the RemoteInput results when it fires the action;
        // the same request code and intent reuse one PendingIntent on each post.
        PendingIntent reply = PendingIntent.getBroadcast(app, 0, new Intent("test.REPLY"), PendingIntent.FLAG_MUTABLE);
        // The result key "reply" is the one replies() reads back.
        RemoteInput input = new RemoteInput.Builder("reply").setLabel("Reply").build();
        Notification notification = new Notification.Builder(app, "chats").setContentTitle(title).setContentText(text)
                .addAction(new Notification.Action.Builder(null, "Reply", reply).addRemoteInput(input).build()).build();
        // Every post uses notification id 1 with no tag, together with the package, the current
        // user and the current time.
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0, 0, notification,
                Process.myUserHandle(), System.currentTimeMillis()));
        // The service handles notifications on its own thread's looper, and main-thread work such
        // as toasts runs when the main looper is drained.
        shadowOf(service.thread.getLooper()).idle();
        ShadowLooper.idleMainLooper();
    }

    /** The replies that the reply actions received. */
    private List<String> replies() {
        List<String> replies = new ArrayList<>();
        // Robolectric records each broadcast, including one fired through a PendingIntent.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("test.REPLY".equals(intent.getAction())) {
                // getResultsFromIntent returns the bundle that the service added under "reply".
                replies.add(RemoteInput.getResultsFromIntent(intent).getCharSequence("reply").toString());
            }
        }
        return replies;
    }

    /**
     * Up to 50 rounds of idling the main looper and sleeping 100 ms, about five seconds in total,
     * before the final assert fails.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
