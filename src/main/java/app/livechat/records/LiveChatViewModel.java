package app.livechat.records;

import androidx.lifecycle.LiveData;

import data.dao.ChatRecord;

import e.p.a0;

import java.util.List;

public final class LiveChatViewModel extends a0 {
    /**
     * Starts null; nothing in this class assigns it.
     */
    public LiveData<List<ChatRecord>> records;

}
