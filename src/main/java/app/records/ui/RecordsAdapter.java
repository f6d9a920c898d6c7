/*
 * RecyclerView adapter that shows ChatRecord items as chat_layout rows, each holding an expected
 * message and its reply. onCreateViewHolder inflates a row and binds its views by hand into a
 * ChatLayoutBinding held by RecordViewHolder. onBindViewHolder then fills the two text views from
 * the record at that position. The list is held by reference, so replacing or editing it needs the
 * usual notify calls before rows refresh.
 */
package app.records.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.onlinetech.autoreply.R;

import app.databinding.ChatLayoutBinding;
import data.dao.ChatRecord;

import java.util.ArrayList;

public final class RecordsAdapter extends RecyclerView.Adapter {

    public ArrayList<ChatRecord> records;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the layout params from the XML apply.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_layout, parent, false);
        // Binds the chat layout views, reporting the first missing id
        int missingId = R.id.chatLayout;
        RelativeLayout chatLayout = (RelativeLayout) rootView.findViewById(R.id.chatLayout);
        if (chatLayout != null) {
            missingId = R.id.expected_msg_txt;
            AppCompatTextView expectedMsgTxt = (AppCompatTextView) rootView.findViewById(R.id.expected_msg_txt);
            if (expectedMsgTxt != null) {
                missingId = R.id.reply_msg_txt;
                AppCompatTextView replyMsgTxt = (AppCompatTextView) rootView.findViewById(R.id.reply_msg_txt);
                if (replyMsgTxt != null) {
                    // The cast requires the root of chat_layout to be a LinearLayout.
                    ChatLayoutBinding binding = new ChatLayoutBinding((LinearLayout) rootView, chatLayout, expectedMsgTxt, replyMsgTxt);
                    return new RecordViewHolder(binding);
                }
            }
        }
        // missingId names the first view not found. If reply_msg_txt is absent, the message ends
        // with its full resource name, in the form package:id/reply_msg_txt.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object record = this.records.get(position);
        ChatRecord chatRecord = (ChatRecord) record;
        RecordViewHolder viewHolder = (RecordViewHolder) holder;
        viewHolder.binding.expectedMsgTxt.setText(chatRecord.expectedMessage);
        viewHolder.binding.replyMsgTxt.setText(chatRecord.replyMessage);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows. A null list throws here.
        return this.records.size();
    }

    public RecordsAdapter(ArrayList<ChatRecord> records) {
        super();
        this.records = records;
    }

    public static final class RecordViewHolder extends RecyclerView.ViewHolder {

        public final ChatLayoutBinding binding;

        public RecordViewHolder(ChatLayoutBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

    }
}
