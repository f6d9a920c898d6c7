package app.reply.data;

import android.app.PendingIntent;

import java.util.ArrayList;

/**
 * A notification's reply action: the PendingIntent that takes the answer and the action's reply
 * inputs, whose result keys carry the answer.
 */
public final class ReplyAction {
    public final PendingIntent pendingIntent;
    public final ArrayList<ReplyPayload> remoteInputs;

    public ReplyAction(PendingIntent pendingIntent, ArrayList<ReplyPayload> remoteInputs) {
        this.pendingIntent = pendingIntent;
        this.remoteInputs = remoteInputs;
    }
}
