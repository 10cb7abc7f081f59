/*
 * Holds one row of the News_Letter table as eight String fields, set only through the constructor
 * and read through getters, with ni_nid as the primary key that may not be null.
 */
package com.brirovo.modern_academy.Native.NewsLetter;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "News_Letter")
public class NewsLetterEntity {
    /**
     * The key that INSERT OR REPLACE matches on, so two letters with the same ni_nid cannot both
     * be stored.
     */
    @NonNull
    @PrimaryKey()
   String ni_nid;
    String nl_title;
    String posted_on;
    String nl_body;
    String attachment;
    String attachment_type;
    /**
     * Kept as text; the DAO's newest-first queries order rows by comparing these strings.
     */
    String timestamp;
    /**
     * The filter value for both DAO reads; rows with a null child_nid are never returned by them.
     */
    String child_nid;

    /**
     * Room builds entities through this constructor, matching parameter names to column names,
     * because the class has no setters.
     */
    public NewsLetterEntity(@NonNull String ni_nid, String nl_title, String posted_on, String nl_body, String attachment, String attachment_type, String timestamp, String child_nid) {
        this.ni_nid = ni_nid;
        this.nl_title = nl_title;
        this.posted_on = posted_on;
        this.nl_body = nl_body;
        this.attachment = attachment;
        this.attachment_type = attachment_type;
        this.timestamp = timestamp;
        this.child_nid = child_nid;
    }

    public String getNi_nid() {
        return ni_nid;
    }

    public String getNl_title() {
        return nl_title;
    }

    public String getPosted_on() {
        return posted_on;
    }

    public String getNl_body() {
        return nl_body;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachment_type() {
        return attachment_type;
    }

    public String getTimestamp() {
        return timestamp;
    }
    public String getChild_nid() {
        return child_nid;
    }
}
