package app.livechat.records;

import android.util.Log;

import app.records.ui.RecordsAdapter;

import com.veldara.forwa.ui.activities.live_chat.LiveChatActivity;

import data.dao.ChatRecord;

import e.p.s;

import i.n.b.e_2;

import java.util.List;

/**
 * Each change replaces the adapter's whole record list with the new list.
 */
public final class LiveChatObserver implements s<List<ChatRecord>> {
	public final LiveChatActivity activity;

	public LiveChatObserver(LiveChatActivity liveChatActivity) {
		this.activity = liveChatActivity;
	}

	@Override
	public final void a(List<ChatRecord> newRecords) {
		LiveChatActivity this0 = activity;
		int i = LiveChatActivity.defaultValue;
		e_2.e(this0, "this$0");

		// A null list leaves the shown records as they are. An empty list clears them.
		if (newRecords != null) {
			Log.d("changed", newRecords.toString());
			RecordsAdapter adapter = this0.adapter;
			// Replace the adapter's records and notify the observers of the change
			adapter.records.clear();
			adapter.records.addAll(newRecords);
			adapter.f_4.b();
		}
	}
}
