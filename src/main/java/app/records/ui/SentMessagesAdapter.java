/*
 * Shows sent chat records in a RecyclerView, one card per record. onCreateViewHolder inflates the
 * card layout, checks that each child view it needs is present and wraps them in a
 * SentMessagesBinding held by SentViewHolder. onBindViewHolder then fills those views from the
 * record at the given position, deriving initials and a display app name, and attaches a click
 * listener to the customer area. The adapter and its caller share the records list by reference,
 * and getItemCount reads its size on each call.
 */
package app.records.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.onlinetech.autoreply.R;

import app.records.databinding.SentMessagesBinding;
import data.dao.ChatRecord;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class SentMessagesAdapter extends RecyclerView.Adapter<SentMessagesAdapter.SentViewHolder> {
    /**
     * Kept as the same list object passed to the constructor, so changes made elsewhere change
     * what the adapter reports; RecyclerView redraws only once it is notified of them.
     */
    public ArrayList<ChatRecord> records;

    public SentMessagesAdapter(final ArrayList<ChatRecord> records) {
        super();
        this.records = records;
    }

    @Override
    public SentViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sent_messages, parent, false);
        // Look up every view of the layout; on failure report the id of the first one missing
        int missingId = R.id.appName;
        final TextView appName = (TextView) view.findViewById(R.id.appName);
        if (appName != null) {
            // missingId is moved forward just before each lookup, so when a lookup returns null
            // the id still held names that view; for example, if customer_view is absent, the
            // exception names customer_view.
            missingId = R.id.customer_image;
            final TextView customerImage = (TextView) view.findViewById(R.id.customer_image);
            if (customerImage != null) {
                missingId = R.id.customer_view;
                final LinearLayout customerView = (LinearLayout) view.findViewById(R.id.customer_view);
                if (customerView != null) {
                    missingId = R.id.dateTime;
                    final TextView dateTime = (TextView) view.findViewById(R.id.dateTime);
                    if (dateTime != null) {
                        missingId = R.id.lastSentMessage;
                        final TextView lastSentMessage = (TextView) view.findViewById(R.id.lastSentMessage);
                        if (lastSentMessage != null) {
                            missingId = R.id.receiverName;
                            final TextView receiverName = (TextView) view.findViewById(R.id.receiverName);
                            if (receiverName != null) {
                                // The layout root must be a CardView, otherwise this cast throws
                                // ClassCastException.
                                final SentMessagesBinding binding = new SentMessagesBinding((CardView) view, appName,
                                        customerImage, customerView, dateTime, lastSentMessage, receiverName);
                                return new SentViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // view.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(final SentViewHolder holder, final int position) {
        // RecyclerView passes a position below getItemCount, that is, below records.size().
        final ChatRecord record = records.get(position);
        final ChatRecord chatRecord = record;
        holder.binding.dateTime.setText(chatRecord.dateTime);
        holder.binding.receiverName.setText(chatRecord.receiverName);
        holder.binding.lastSentMessage.setText(chatRecord.message);
        // Initials: first and last character of the receiver's name
        final String receiverName = chatRecord.receiverName;
        // An empty name has no first or last character, so binding stops with
        // NoSuchElementException; a null name fails earlier with NullPointerException at length().
        if (receiverName.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        // Both characters are upper-cased and passed as format arguments to the customer_image
        // string; for "alice" they are 'A' and 'E', and a one-letter name such as "b" gives 'B'
        // twice.
        holder.binding.customerImage.setText(holder.binding.rootView.getContext().getString(R.string.customer_image,
                Character.toUpperCase(receiverName.charAt(0)),
                Character.toUpperCase(receiverName.charAt(receiverName.length() - 1))));
        // The record's app key is compared with each known key string in turn, and the first match
        // picks the display name; Objects.equals keeps a null app from throwing in these
        // comparisons.
        if (Objects.equals(chatRecord.app, holder.binding.rootView.getContext().getString(R.string.keyWhatsapp))) {
            holder.binding.appName.setText(holder.binding.rootView.getContext().getString(R.string.whatsapp));
        } else if (Objects.equals(chatRecord.app, holder.binding.rootView.getContext().getString(R.string.keyWhatsappBusiness))) {
            holder.binding.appName.setText(holder.binding.rootView.getContext().getString(R.string.whatsapp_business));
        } else if (Objects.equals(chatRecord.app, holder.binding.rootView.getContext().getString(R.string.keyGBWhatsapp))) {
            holder.binding.appName.setText(holder.binding.rootView.getContext().getString(R.string.gb_whatsapp));
        } else if (Objects.equals(chatRecord.app, holder.binding.rootView.getContext().getString(R.string.keyInstagram))) {
            holder.binding.appName.setText(holder.binding.rootView.getContext().getString(R.string.instagram));
        } else if (Objects.equals(chatRecord.app, holder.binding.rootView.getContext().getString(R.string.keyFbMessenger))) {
            holder.binding.appName.setText(holder.binding.rootView.getContext().getString(R.string.messenger));
        } else if (Objects.equals(chatRecord.app, holder.binding.rootView.getContext().getString(R.string.keyTelegram))) {
            holder.binding.appName.setText(holder.binding.rootView.getContext().getString(R.string.telegram));
        } else {
            // When no key matches, the label depends only on whether app contains the whatsapp
            // display string; a null app throws NullPointerException at contains().
            if (! chatRecord.app.contains(holder.binding.rootView.getContext().getString(R.string.whatsapp))) {
                holder.binding.appName.setText(holder.binding.rootView.getContext().getString(R.string.whatsapp));
            } else {
                holder.binding.appName.setText(holder.binding.rootView.getContext().getString(R.string.whatsapp_plus));
            }
        }

        // A new listener is set on every bind, replacing the one left from the record this
        // recycled holder showed before.
        holder.binding.customerView.setOnClickListener(new OpenLiveChatListener(holder, chatRecord));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the card's views without looking them up
     * again.
     */
    public static final class SentViewHolder extends RecyclerView.ViewHolder {
        public final SentMessagesBinding binding;

        public SentViewHolder(final SentMessagesBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

    }
}
