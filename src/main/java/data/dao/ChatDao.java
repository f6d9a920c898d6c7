/*
 * Room DAO that stores each sent auto-reply and reads them back per sender, newest first, or
 * counted per day.
 */
package data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** The sent auto-replies. */
@Dao
public interface ChatDao {
    @Insert
    void insert(ChatRecord record);

    @Query("SELECT * FROM ChatRecord WHERE sender = :sender")
    LiveData<List<ChatRecord>> getBySender(String sender);

    @Query("SELECT * FROM ChatRecord ORDER BY id DESC")
    LiveData<List<ChatRecord>> getAll();

    /**
     * Matches dateTime by prefix, so day must be the leading text of the stored stamp.
     */
    @Query("SELECT COUNT(*) FROM ChatRecord WHERE dateTime LIKE :day || '%'")
    int countByDay(String day);
}
