/*
 * Room entity for a single bulk message, with its target number, text, sending app, attachment
 * type and path, and sent state.
 */
package data.dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One message of a bulk campaign, imported from CSV or from picked contacts. */
@Entity
public class CampaignRecord {
    /**
     * A null id lets SQLite assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String countryCode;
    public String number;
    public String message;
    /**
     * Stored as 0 or 1; the DAO filters on isSent = 0 for unsent rows.
     */
    public boolean isSent;
    public String appName;
    public String campaignName;
    public String source;
    public String sentTime;
    public String messageType;
    public String filePath;
    public String dateTime;

    /**
     * AppStart.storedRecords reads columns 0 to 11 into these parameters by position, so the field
     * order and the column order must stay the same.
     */
    public CampaignRecord(Integer id, String countryCode, String number, String message, boolean isSent, String appName,
                          String campaignName, String source, String sentTime, String messageType, String filePath, String dateTime) {
        this.id = id;
        this.countryCode = countryCode;
        this.number = number;
        this.message = message;
        this.isSent = isSent;
        this.appName = appName;
        this.campaignName = campaignName;
        this.source = source;
        this.sentTime = sentTime;
        this.messageType = messageType;
        this.filePath = filePath;
        this.dateTime = dateTime;
    }
}
