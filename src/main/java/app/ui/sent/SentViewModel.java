/*
 * Holds the sent records as LiveData and the database reference for the sent screen; both fields
 * are public.
 */
package app.ui.sent;

import androidx.lifecycle.LiveData;

import com.veldara.forwa.database.AppDatabase;

import androidx.lifecycle.ViewModel;

import data.dao.ChatRecord;

import java.util.List;

public final class SentViewModel extends ViewModel
{
    public LiveData<List<ChatRecord>> records;
    
    public AppDatabase database;
}
