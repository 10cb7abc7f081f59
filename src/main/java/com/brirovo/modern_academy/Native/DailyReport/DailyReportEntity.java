/*
 * Room row for one daily report, keyed by drs_nid, so storing a report whose drs_nid already
 * exists replaces the old row through the DAO's REPLACE inserts.
 */
package com.brirovo.modern_academy.Native.DailyReport;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A daily report, with the food menu that came with it; child_nid is the portal's, student_nid the
 * child whose list it was fetched for.
 */
@Entity(tableName = "Daily_Report")
public class DailyReportEntity {
    @NonNull
    @PrimaryKey
    String drs_nid;
    String drs_title;
    String posted_on;
    String drs_body;
    String food_menu;
    /**
     * Stored as text, so ORDER BY timestamp in the DAO compares it character by character; for
     * example "9" sorts after "10".
     */
    String timestamp;
    String child_nid;
    /**
     * The column that every DAO read filters on.
     */
    String student_nid;

    public DailyReportEntity(@NonNull String drs_nid, String drs_title, String posted_on, String drs_body, String food_menu, String timestamp, String child_nid, String student_nid) {
        this.drs_nid = drs_nid;
        this.drs_title = drs_title;
        this.posted_on = posted_on;
        this.drs_body = drs_body;
        this.food_menu = food_menu;
        this.timestamp = timestamp;
        this.child_nid = child_nid;
        this.student_nid = student_nid;
    }

    @NonNull
    public String getDrs_nid() {
        return drs_nid;
    }

    public String getDrs_title() {
        return drs_title;
    }

    public String getDrs_body() {
        return drs_body;
    }

    public String getPosted_on() {
        return posted_on;
    }

    public String getFoodmenu() {
        return food_menu;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
