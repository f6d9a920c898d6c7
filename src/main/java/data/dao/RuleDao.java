/*
 * Room DAO for AutoReplyRule rows: the list queries return plain Lists and must run off the main
 * thread, while the enabled count is observed as LiveData.
 */
package data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface RuleDao {
    @Query("SELECT * FROM AutoReplyRule")
    List<AutoReplyRule> getAll();

    /**
     * Room returns null when no rule has this id.
     */
    @Query("SELECT * FROM AutoReplyRule WHERE id = :id")
    AutoReplyRule getRuleById(int id);

    @Query("DELETE FROM AutoReplyRule WHERE id = :id")
    void deleteRuleById(int id);

    @Query("SELECT COUNT(*) FROM AutoReplyRule WHERE enabled = :enabled")
    LiveData<Integer> countByEnabled(boolean enabled);

    /**
     * Selects only rules with the given enabled flag; passing true gives the active rules.
     */
    @Query("SELECT * FROM AutoReplyRule WHERE enabled = :enabled")
    List<AutoReplyRule> getByEnabled(boolean enabled);

    @Query("SELECT COUNT(*) FROM CampaignRecord WHERE source = :source")
    LiveData<Integer> countBySource(String source);

    @Insert
    void insert(AutoReplyRule rule);

    @Update
    void update(AutoReplyRule rule);
}
