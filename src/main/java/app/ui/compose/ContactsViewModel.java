/*
 * Holds a LiveData list of campaign records; the field starts null until assigned.
 */
package app.ui.compose;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import data.dao.CampaignRecord;

import java.util.List;

public final class ContactsViewModel extends ViewModel {
    public LiveData<List<CampaignRecord>> contacts;
}
