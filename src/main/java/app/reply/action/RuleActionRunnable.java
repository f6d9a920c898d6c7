/*
 * Captures every argument that ReplyHandler.performAction needs, so the call can be deferred and
 * run later on whichever thread executes this Runnable. The constructor stores the thirteen values
 * unchanged, and run passes all but the handler to the handler's performAction.
 */
package app.reply.action;

import android.content.Context;

import data.dao.AutoReplyRule;
import app.reply.data.ReplyAction;
import com.veldara.forwa.database.AppDatabase;

public final class RuleActionRunnable implements Runnable {
    public final ReplyAction action;
    public final String chatName;
    public final Context context;
    public final AppDatabase db;
    public final ReplyHandler handler;
    public final String from;
    public final boolean isGroup;
    public final boolean isLocked;
    public final String messageId;
    public final String packageName;
    public final String receivedMessage;
    public final AutoReplyRule rule;
    public final String sender;

    /**
     * Parameters follow the same order in which run passes them to performAction, with the handler
     * first.
     */
    public RuleActionRunnable(ReplyHandler handler, ReplyAction action, Context context, AutoReplyRule rule, String receivedMessage, String from, String sender, String chatName, boolean isGroup, String messageId, String packageName, AppDatabase db, boolean isLocked) {
        this.handler = handler;
        this.action = action;
        this.context = context;
        this.rule = rule;
        this.receivedMessage = receivedMessage;
        this.from = from;
        this.sender = sender;
        this.chatName = chatName;
        this.isGroup = isGroup;
        this.messageId = messageId;
        this.packageName = packageName;
        this.db = db;
        this.isLocked = isLocked;
    }

    @Override
    public final void run() {
        // Reads each field into a local before the call; the values are final, so every run of the
        // same instance passes identical arguments.
        ReplyHandler handler = this.handler;
        ReplyAction action = this.action;
        Context context = this.context;
        AutoReplyRule rule = this.rule;
        String receivedMessage = this.receivedMessage;
        String from = this.from;
        String sender = this.sender;
        String chatName = this.chatName;
        boolean isGroup = this.isGroup;
        String messageId = this.messageId;
        String packageName = this.packageName;
        AppDatabase db = this.db;
        boolean isLocked = this.isLocked;
        // Order matters: from, sender and chatName are all Strings, as are messageId and
        // packageName, so a swap would still compile but hand the handler the wrong values.
        handler.performAction(action, context, rule, receivedMessage, from, sender, chatName, isGroup, messageId, packageName, db, isLocked);
    }
}
