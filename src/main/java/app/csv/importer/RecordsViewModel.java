/*
 * Holds the campaign records as LiveData. The field is not set here and starts null.
 */
package app.csv.importer;

import androidx.lifecycle.LiveData;

import java.util.List;

import data.dao.CampaignRecord;

import androidx.lifecycle.ViewModel;

public final class RecordsViewModel extends ViewModel {
    public LiveData<List<CampaignRecord>> records;
}
