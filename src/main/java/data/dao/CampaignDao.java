/*
 * Room DAO over CampaignRecord rows, where one campaign is all the rows that share a campaignName
 * and source. It serves three needs: lists and counts that screens observe as LiveData, plain
 * queries and writes for the sender to run off the main thread, and deletes of one row or a whole
 * campaign.
 */
package data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** The campaign records of bulk messaging. */
@Dao
public interface CampaignDao {
    @Insert
    void insertAll(CampaignRecord... records);

    /**
     * LIMIT 1 returns the first match of a campaign's many rows, and Room yields null when no row
     * has the name.
     */
    @Query("SELECT * FROM CampaignRecord WHERE campaignName = :campaignName LIMIT 1")
    CampaignRecord findByCampaignName(String campaignName);

    /** One record per campaign of the source: the rows of the campaign lists. */
    @Query("SELECT * FROM CampaignRecord WHERE source = :source GROUP BY campaignName ORDER BY id")
    LiveData<List<CampaignRecord>> getBySource(String source);

    @Query("SELECT * FROM CampaignRecord WHERE source = :source AND campaignName = :campaignName")
    LiveData<List<CampaignRecord>> getRecords(String source, String campaignName);

    @Query("SELECT COUNT(*) FROM CampaignRecord")
    LiveData<Integer> count();

    /**
     * All three columns must match, so a campaign of the same name under another source or app is
     * kept.
     */
    @Query("DELETE FROM CampaignRecord WHERE campaignName = :campaignName AND source = :source AND appName = :appName")
    void deleteCampaign(String campaignName, String source, String appName);

    @Query("DELETE FROM CampaignRecord WHERE id = :id")
    void deleteById(Integer id);

    /**
     * Ordered by id, so records go out in the order they were inserted; as a plain List this query
     * must run off the main thread.
     */
    @Query("SELECT * FROM CampaignRecord WHERE source = :source AND campaignName = :campaignName AND isSent = 0 ORDER BY id")
    List<CampaignRecord> getUnsent(String source, String campaignName);

    /**
     * Sets both the flag and the time in one statement, so a sent row always has a sentTime.
     */
    @Query("UPDATE CampaignRecord SET isSent = 1, sentTime = :sentTime WHERE id = :id")
    void markSent(Integer id, String sentTime);
}
