/*
 * Holds the views of one sent_messages card: the app name, the receiver, the date and time, the
 * last message sent, and a customer view with its text. The public constructor finds nothing
 * itself, so whoever builds it passes views already looked up from the card.
 */
package app.records.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of layout sent_messages. */
public final class SentMessagesBinding {
    public final CardView rootView;
    public final TextView appName;
    public final TextView customerImage;
    public final LinearLayout customerView;
    public final TextView dateTime;
    public final TextView lastSentMessage;
    public final TextView receiverName;

    public SentMessagesBinding(CardView rootView, TextView appName, TextView customerImage, LinearLayout customerView,
            TextView dateTime, TextView lastSentMessage, TextView receiverName) {
        this.rootView = rootView;
        this.appName = appName;
        this.customerImage = customerImage;
        this.customerView = customerView;
        this.dateTime = dateTime;
        this.lastSentMessage = lastSentMessage;
        this.receiverName = receiverName;
    }
}
