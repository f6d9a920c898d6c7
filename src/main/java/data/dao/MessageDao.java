package data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** The campaign records of bulk messaging. */
@Dao
public interface MessageDao {
    @Insert
    void insertAll(CampaignRecord... records);

    @Query("SELECT * FROM CampaignRecord WHERE campaignName = :campaignName LIMIT 1")
    CampaignRecord findByJid(String campaignName);

    @Query("SELECT * FROM CampaignRecord WHERE source = :source")
    LiveData<List<CampaignRecord>> getBySource(String source);

    @Query("SELECT * FROM CampaignRecord WHERE source = :source AND campaignName = :campaignName")
    LiveData<List<CampaignRecord>> getRecords(String source, String campaignName);

    @Query("SELECT COUNT(*) FROM CampaignRecord")
    LiveData<Integer> count();
}
