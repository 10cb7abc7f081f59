/*
 * Holds one notice as Room stores it in common_notice_table. Each column is a String field that
 * the DAO implementation in this package reads directly, and seven of the eleven fields also have
 * getters.
 */
package com.brirovo.modern_academy.Native.Notice;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity for common_notice_table; day, month and year are the parts of posted_on.
 */
@Entity(tableName = "common_notice_table")
public class NoticeEntity {
    /**
     * nid is the primary key, so an insert with an existing nid replaces that row.
     */
    @NonNull
    @PrimaryKey
    String nid;
    String title;
    String posted_on;
    String body;
    String attachment;
    String attachment_type;
    String timestamp;
    String child_nid;
    String day;
    String month;
    String year;

    /**
     * NoticeDao_Impl builds each row it reads through this constructor, so the parameter order is
     * fixed by that call.
     */
    public NoticeEntity(@NonNull String nid, String title, String posted_on, String body, String attachment, String attachment_type, String timestamp, String child_nid, String day, String month, String year) {
        this.nid = nid;
        this.title = title;
        this.posted_on = posted_on;
        this.body = body;
        this.attachment = attachment;
        this.attachment_type = attachment_type;
        this.timestamp = timestamp;
        this.child_nid = child_nid;
        this.day = day;
        this.month = month;
        this.year = year;
    }

    @NonNull
    public String getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getPostedOn() {
        return posted_on;
    }

    public String getBody() {
        return body;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentType() {
        return attachment_type;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
