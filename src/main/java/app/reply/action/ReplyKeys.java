/*
 * Holds a singleton and a fixed array of three reply key strings.
 */
package app.reply.action;

public final class ReplyKeys {
    public static final ReplyKeys INSTANCE = new ReplyKeys();
    public static final String[] REPLY_KEYS = {"reply", "android.intent.extra.text", "direct_reply_input"};
}
