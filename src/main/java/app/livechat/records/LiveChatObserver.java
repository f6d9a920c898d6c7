/*
 * Copies each new list of chat records from LiveData into the live chat activity's RecordsAdapter
 * and redraws the list.
 */
package app.livechat.records;

import android.util.Log;

import app.records.ui.RecordsAdapter;

import com.veldara.forwa.ui.activities.live_chat.LiveChatActivity;

import data.dao.ChatRecord;

import androidx.lifecycle.Observer;

import java.util.List;

public final class LiveChatObserver implements Observer<List<ChatRecord>> {
	public final LiveChatActivity activity;

	public LiveChatObserver(LiveChatActivity liveChatActivity) {
		this.activity = liveChatActivity;
	}

	@Override
	public final void onChanged(List<ChatRecord> newRecords) {
		LiveChatActivity activity = this.activity;

		// Null emissions are ignored, leaving the shown records as they were.
		if (newRecords != null) {
			// Logs the whole list at debug level under the tag changed, on every update.
			Log.d("changed", newRecords.toString());
			RecordsAdapter adapter = activity.adapter;
			// Replace the adapter's records and notify the observers of the change
			adapter.records.clear();
			adapter.records.addAll(newRecords);
			adapter.notifyDataSetChanged();
		}
	}
}
