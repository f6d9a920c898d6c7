/*
 * performAction answers one message. If the lock is set, it stops after a limit toast. Otherwise
 * it takes the reply text either from the rule's server through askServer, which blocks, or from
 * the rule's template with its tags filled in. It writes that text into every reply input of the
 * notification action, fires the action's PendingIntent, and stores the exchange through the live
 * chat DAO. Each early exit (locked, no server reply, cancelled intent) stores nothing.
 */
package app.reply.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.RemoteInput;

import com.google.gson.JsonObject;
import com.onlinetech.autoreply.R;
import com.veldara.forwa.database.AppDatabase;

import app.reply.data.ReplyAction;
import app.reply.data.ReplyPayload;
import data.dao.AutoReplyRule;
import data.dao.ChatRecord;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import network.api.MessageApi;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Answers one message by one rule: makes the reply, sends it through the notification's reply
 * action and stores it as a ChatRecord.
 */
public final class ReplyHandler {
    /** How a ChatRecord's dateTime is written; its first ten characters are the day. */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Matches the first ten characters of DATE_TIME_FORMAT, so a day string equals the leading
     * part of a stored dateTime.
     */
    public static final String DAY_FORMAT = "yyyy-MM-dd";
    /** What the time tag of a reply becomes. */
    public static final String TIME_FORMAT = "HH:mm";

    /** The body posted to a rule's server: {"message": the incoming message, "sender": its sender}. */
    public static RequestBody serverBody(String message, String sender) {
        // For message "hi" and sender "Ann" the body is {"message":"hi","sender":"Ann"};
        // JsonObject escapes quotes in either value.
        JsonObject json = new JsonObject();
        json.addProperty("message", message);
        json.addProperty("sender", sender);
        return RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
    }

    public void performAction(ReplyAction action, Context context, AutoReplyRule rule, String receivedMessage, String from, String sender, String chatName, boolean isGroup, String messageId, String packageName, AppDatabase db, boolean isLocked) {
        // When locked, nothing is sent or stored; the limit toast is posted to the main thread.
        if (isLocked) {
            new Handler(Looper.getMainLooper()).post(new LimitToastRunnable(context));
            return;
        }
        String reply;
        if (rule.isServer) {
            reply = askServer(rule, receivedMessage, sender);
            // A server that gives no reply means no message is sent and no record is written.
            if (reply == null) {
                return;
            }
        } else {
            // Every occurrence of the time tag becomes the current HH:mm time, and the last-name
            // tag becomes the sender's last word. For sender "Ann Lee", "Hi <tag>" ends with
            // "Lee".
            reply = rule.reply
                    .replace(context.getString(R.string.time_tag), new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date()))
                    .replace(context.getString(R.string.lname_tag), lastName(sender));
        }

        // There is one RemoteInput per payload, and every result key gets the same reply, so
        // whichever key the receiving app reads holds the answer. An action with no inputs sends
        // an intent without it.
        RemoteInput[] inputs = new RemoteInput[action.remoteInputs.size()];
        Bundle results = new Bundle();
        for (int index = 0; index < inputs.length; index++) {
            ReplyPayload payload = action.remoteInputs.get(index);
            inputs[index] = new RemoteInput.Builder(payload.resultKey)
                    .setLabel(payload.label)
                    .setChoices(payload.choices)
                    .setAllowFreeFormInput(payload.allowFreeFormInput)
                    .addExtras(payload.extras)
                    .build();
            results.putCharSequence(payload.resultKey, reply);
        }
        Intent intent = new Intent();
        // Puts the results bundle into the intent in the form RemoteInput.getResultsFromIntent
        // reads on the receiving side.
        RemoteInput.addResultsToIntent(inputs, intent, results);
        try {
            action.pendingIntent.send(context, 0, intent);
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent means the reply was not delivered, so no record is stored.
            Log.e("ReplyHandler", "reply action cancelled", e);
            return;
        }

        // Both message and replyMessage hold the sent reply; expectedMessage keeps the incoming
        // text.
        ChatRecord record = new ChatRecord();
        record.sender = sender;
        record.receiverName = chatName;
        record.app = packageName;
        record.message = reply;
        record.expectedMessage = receivedMessage;
        record.replyMessage = reply;
        record.dateTime = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(new Date());
        // The insert runs on the calling thread.
        db.liveChatDao().insert(record);
    }

    /** The "reply" field of the rule's server's JSON answer, or null when the server gives none. */
    private static String askServer(AutoReplyRule rule, String receivedMessage, String sender) {
        // No converter factory is added, so the call returns a raw ResponseBody that is parsed by
        // hand below.
        MessageApi api = new Retrofit.Builder().baseUrl("http://localhost/").build().create(MessageApi.class);
        RequestBody body = serverBody(receivedMessage, sender);
        try {
            // runBlocking holds the calling thread until the server answers or fails, so
            // performAction waits for the network.
            Response<ResponseBody> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    new Function2<CoroutineScope, Continuation<? super Response<ResponseBody>>, Object>() {
                        @Override
                        public Object invoke(CoroutineScope scope, Continuation<? super Response<ResponseBody>> continuation) {
                            // The header is sent only when its name is non-empty; its value is
                            // passed as stored, even if empty.
                            if (rule.headerName != null && !rule.headerName.isEmpty()) {
                                return api.sendMessageWithHeaders(rule.serverUrl,
                                        Collections.singletonMap(rule.headerName, rule.headerValue), body, continuation);
                            }
                            return api.sendMessage(rule.serverUrl, body, continuation);
                        }
                    });
            // A non-2xx status or a missing body counts as no reply.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // For {"reply":"Thanks"} this returns "Thanks". A body without "reply", or one that is
            // not JSON, throws and is caught below as null.
            return new JSONObject(response.body().string()).getString("reply");
        } catch (Exception e) {
            // Network and parse failures are logged and turned into null, so performAction stops
            // quietly.
            Log.e("ReplyHandler", "no reply from " + rule.serverUrl, e);
            return null;
        }
    }

    /** The last word of the sender's name. */
    private static String lastName(String sender) {
        // Trims, then splits on whitespace runs: "  Ann  Lee " gives ["Ann","Lee"] and then "Lee".
        // An empty sender gives [""], so the result is an empty string.
        String[] names = sender.trim().split("\\s+");
        return names[names.length - 1];
    }
}
