/*
 * Holds one Time_Table row as strings: a key tt_nid that may not be null, a title, a posting date,
 * a body, a timestamp and the child_nid of the child it belongs to. Values go in only through the
 * constructor and come out through getters.
 */
package com.brirovo.modern_academy.Native.TimeTable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity for the Time_Table table; column names equal the field names.
 */
@Entity(tableName = "Time_Table")
public class TimeTableEntity {
    /**
     * tt_nid is the table's primary key, so Time_Table keeps at most one row per value.
     */
    @NonNull
    @PrimaryKey
    String tt_nid;
    String tt_title;
    String posted_on;
    String tt_body;
    String timestamp;
    String child_nid;

    public TimeTableEntity(@NonNull String tt_nid, String tt_title, String posted_on, String tt_body, String timestamp, String child_nid) {
        this.tt_nid = tt_nid;
        this.tt_title = tt_title;
        this.posted_on = posted_on;
        this.tt_body = tt_body;
        this.timestamp = timestamp;
        this.child_nid = child_nid;
    }

    @NonNull
    public String getTt_nid() {
        return tt_nid;
    }

    public String getTt_title() {
        return tt_title;
    }

    public String getPosted_on() {
        return posted_on;
    }

    public String getTt_body() {
        return tt_body;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChild_nid() {
        return child_nid;
    }
}
