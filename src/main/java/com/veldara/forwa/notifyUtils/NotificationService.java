/*
 * Watches posted notifications and keeps those from six messaging apps that carry a reply action,
 * a title and a text, passing the extracted strings to its own background thread. On that thread,
 * answer reads the enabled rules and tests each with matches at the current time. It queues a
 * RuleActionRunnable for each match on the same thread, so replies run one at a time and only
 * after the whole matching pass. The thread starts in onCreate, which onNotificationPosted depends
 * on.
 */
package com.veldara.forwa.notifyUtils;

import android.app.Notification;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.onlinetech.autoreply.R;
import com.veldara.forwa.database.AppDatabase;

import app.reply.action.ReplyHandler;
import app.reply.action.ReplyKeys;
import app.reply.action.RuleActionRunnable;
import app.reply.data.ReplyAction;
import app.reply.data.ReplyPayload;
import app.util.ContactSeparators;
import data.dao.AutoReplyRule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Answers messaging apps' notifications by the saved rules: each enabled rule that matches the
 * message is run through the notification's reply action, off the main thread.
 */
public class NotificationService extends NotificationListenerService {
    /** Replies a day that a user without premium may send. */
    public static final int FREE_DAILY_LIMIT = 10;

    public final ReplyHandler replyHandler = new ReplyHandler();
    public HandlerThread thread;
    public Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new HandlerThread("auto-reply");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void onDestroy() {
        // quitSafely still runs messages that are already due, such as queued replies, but drops
        // delayed ones.
        thread.quitSafely();
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        if (!isMessagingApp(packageName)) {
            return;
        }
        Notification notification = sbn.getNotification();
        ReplyAction action = findReplyAction(notification);
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // A notification without a reply action, title or text cannot be answered, so it is
        // skipped before any thread hop.
        if (action == null || title == null || text == null) {
            return;
        }
        String sender = title.toString();
        String message = text.toString();
        CharSequence conversation = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE);
        // In a group the conversation title names the chat; in a one-to-one chat the sender
        // doubles as the chat name.
        String chatName = conversation != null ? conversation.toString() : sender;
        boolean isGroup = extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION);
        String messageId = sbn.getKey();
        handler.post(() -> answer(action, message, sender, sender, chatName, isGroup, messageId, packageName));
    }

    /** Runs on the service's thread: posts a RuleActionRunnable for each enabled rule that matches. */
    private void answer(ReplyAction action, String message, String from, String sender, String chatName, boolean isGroup, String messageId, String packageName) {
        AppDatabase db = database();
        String today = new SimpleDateFormat(ReplyHandler.DAY_FORMAT, Locale.getDefault()).format(new Date());
        // Computed once per notification and handed to every matched rule's runnable: without
        // premium, 10 or more chat records for today's ReplyHandler.DAY_FORMAT day give true.
        boolean isLocked = !ContactSeparators.isPremium && db.liveChatDao().countByDay(today) >= FREE_DAILY_LIMIT;
        for (AutoReplyRule rule : db.ruleDao().getByEnabled(true)) {
            if (matches(rule, message, Calendar.getInstance())) {
                // Posting instead of running here puts each reply behind the rest of this loop on
                // the same thread.
                handler.post(new RuleActionRunnable(replyHandler, action, this, rule, message, from, sender, chatName, isGroup, messageId, packageName, db, isLocked));
            }
        }
    }

    private AppDatabase database() {
        return AppDatabase.get(this);
    }

    private boolean isMessagingApp(String packageName) {
        int[] keys = {R.string.keyWhatsapp, R.string.keyWhatsappBusiness, R.string.keyGBWhatsapp,
                R.string.keyInstagram, R.string.keyFbMessenger, R.string.keyTelegram};
        for (int key : keys) {
            if (getString(key).equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** The action whose reply input has one of ReplyKeys.REPLY_KEYS as its result key, or null. */
    private static ReplyAction findReplyAction(Notification notification) {
        // Returns the first action, in notification order, that has an input whose result key is a
        // known reply key; the payloads cover every input of that action.
        for (int index = 0; index < NotificationCompat.getActionCount(notification); index++) {
            NotificationCompat.Action action = NotificationCompat.getAction(notification, index);
            RemoteInput[] inputs = action.getRemoteInputs();
            if (inputs == null) {
                continue;
            }
            for (RemoteInput input : inputs) {
                if (Arrays.asList(ReplyKeys.REPLY_KEYS).contains(input.getResultKey())) {
                    ArrayList<ReplyPayload> payloads = new ArrayList<>();
                    for (RemoteInput each : inputs) {
                        payloads.add(new ReplyPayload(each));
                    }
                    return new ReplyAction(action.actionIntent, payloads);
                }
            }
        }
        return null;
    }

    /**
     * Whether the rule answers the message now. A "similarly" rule's incoming text matches with
     * each '*' standing for any run of characters; any other type needs the same text. A scheduled
     * rule matches only on its days (English day names, e.g. "Mon,Tue") from its start to its end
     * time ("HH:mm").
     */
    public static boolean matches(AutoReplyRule rule, String message, Calendar now) {
        if (rule.isScheduled) {
            // Day names are English and lowercased, so Monday is "mon" and a days value of
            // "Mon,Tue" becomes "mon,tue"; the check is a substring test.
            String day = now.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH).toLowerCase(Locale.ENGLISH);
            int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            // Both bounds are inclusive: 09:30 is 570, inside "09:00" (540) to "17:00" (1020). An
            // end before the start admits no minute, and null days never match.
            if (rule.days == null || !rule.days.toLowerCase(Locale.ENGLISH).contains(day)
                    || minute < minuteOfDay(rule.startTime) || minute > minuteOfDay(rule.endTime)) {
                return false;
            }
        }
        if ("similarly".equals(rule.type)) {
            // The -1 limit keeps empty trailing parts, so "hi*" becomes "hi" and "" and still ends
            // in .*. Quoting keeps characters such as '?' literal, so "good*morning" matches "good
            // sunny morning".
            String[] parts = rule.name.split("\\*", -1);
            StringBuilder regex = new StringBuilder();
            for (int index = 0; index < parts.length; index++) {
                if (index > 0) {
                    regex.append(".*");
                }
                regex.append(Pattern.quote(parts[index]));
            }
            // DOTALL lets a '*' span line breaks, and matches() needs the whole message, so
            // "good*" does not match "very good".
            return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(message).matches();
        }
        // Other types compare case-sensitively with the whole message.
        return message.equals(rule.name);
    }

    private static int minuteOfDay(String time) {
        // "9:05" gives 545; text without a colon or a number makes the index or parseInt throw.
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
