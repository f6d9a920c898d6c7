/*
 * Holds the live chat records as a public LiveData field that starts null until assigned.
 */
package app.livechat.records;

import androidx.lifecycle.LiveData;

import data.dao.ChatRecord;

import androidx.lifecycle.ViewModel;

import java.util.List;

public final class LiveChatViewModel extends ViewModel {
    public LiveData<List<ChatRecord>> records;

}
