/*
 * Opens LiveChatActivity for the chat's sender, passed as the "sender" extra. The same root-view
 * context both builds and starts the intent.
 */
package app.records.ui;

import android.content.Intent;
import android.view.View;

import com.veldara.forwa.ui.activities.live_chat.LiveChatActivity;

import data.dao.ChatRecord;

public final class OpenLiveChatListener implements View.OnClickListener {
    public final SentMessagesAdapter.SentViewHolder holder;
    public final ChatRecord chat;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.holder.binding.rootView.getContext(), LiveChatActivity.class);
        // The sender is read from the ChatRecord when the click happens, not when the listener is
        // made.
        intent.putExtra("sender", this.chat.sender);
        this.holder.binding.rootView.getContext().startActivity(intent);
    }





    public OpenLiveChatListener(final SentMessagesAdapter.SentViewHolder holder, final ChatRecord chat) {
        super();
        this.holder = holder;
        this.chat = chat;
    }

}
