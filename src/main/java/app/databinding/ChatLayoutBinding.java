/*
 * Holds the views of one chat_layout row: the expected and reply message texts inside chatLayout.
 * The constructor looks nothing up; it keeps the views its caller already found.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

/** View binding of layout chat_layout. */
public final class ChatLayoutBinding {
    public final LinearLayout rootView;
    public final RelativeLayout chatLayout;
    public final AppCompatTextView expectedMsgTxt;
    public final AppCompatTextView replyMsgTxt;

    public ChatLayoutBinding(LinearLayout rootView, RelativeLayout chatLayout, AppCompatTextView expectedMsgTxt,
            AppCompatTextView replyMsgTxt) {
        this.rootView = rootView;
        this.chatLayout = chatLayout;
        this.expectedMsgTxt = expectedMsgTxt;
        this.replyMsgTxt = replyMsgTxt;
    }
}
