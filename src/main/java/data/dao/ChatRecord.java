package data.dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An auto-reply that was sent: who wrote, through which app, what came in and what went out. */
@Entity
public class ChatRecord {
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String sender;
    public String receiverName;
    public String app;
    public String message;
    public String expectedMessage;
    public String replyMessage;
    public String dateTime;
}
