package data.dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A saved auto-reply rule: the incoming text it matches, its reply and when it applies. */
@Entity
public class AutoReplyRule {
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String name;
    public String reply;
    public String type;
    public boolean isScheduled;
    public String startTime;
    public String endTime;
    public String days;
    public boolean enabled;
    public boolean isServer;
    public String serverUrl;
    public String headerName;
    public String headerValue;
}
