/*
 * ViewModel holding a public LiveData list of CampaignRecord entries, kept across configuration
 * changes.
 */
package app.ui.listeners.bulk;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import data.dao.CampaignRecord;

import java.util.List;

public final class BulkDataDetailsViewModel extends ViewModel {
    public LiveData<List<CampaignRecord>> records;
}
