package app.csv.importer;

import androidx.lifecycle.LiveData;

import java.util.List;

import data.dao.CampaignRecord;

public final class RecordsViewModel extends e.p.a0 {
    /**
     * Nothing in this class assigns records, so it stays null until set from outside.
     */
    public LiveData<List<CampaignRecord>> records;
}
