/*
 * Room entity for Diary_Table: one row per diary entry, keyed by diaryNid, with every column held
 * as a String. Rows are built through the all-fields constructor, which DiaryDao_Impl also calls
 * when reading them back.
 */
package com.brirovo.modern_academy.Native.Diary;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Diary_Table")
public class DiaryEntity {
    /**
     * Primary key; inserting another entity with the same diaryNid replaces the stored row.
     */
    @PrimaryKey
    @NonNull
    String diaryNid;

    String diaryTitle;
    String diaryBody;
    String postedOn;
    String dueDate;
    String attachment;
    String attachmentType;
    String response;
    String responseOptions;
    /**
     * Stored as text, so ordering by this field follows string order, not numeric order.
     */
    String timestamp;

    /**
     * Ties an entry to a child; the per-child queries filter on this value.
     */
    String childNid;

    /**
     * Parameter order must match the order in which DiaryDao_Impl passes the values it reads from
     * the cursor.
     */
    public DiaryEntity(String diaryNid, String diaryTitle, String diaryBody, String postedOn, String dueDate, String attachment, String attachmentType, String response, String responseOptions, String timestamp, String childNid) {
        this.diaryNid = diaryNid;
        this.diaryTitle = diaryTitle;
        this.diaryBody = diaryBody;
        this.postedOn = postedOn;
        this.dueDate = dueDate;
        this.attachment = attachment;
        this.attachmentType = attachmentType;
        this.response = response;
        this.responseOptions = responseOptions;
        this.timestamp = timestamp;
        this.childNid = childNid;
    }

    public String getDiaryNid() {
        return diaryNid;
    }

    public String getDiaryTitle() {
        return diaryTitle;
    }

    public String getDiaryBody() {
        return diaryBody;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getResponse() {
        return response;
    }

    public String getResponseOptions() {
        return responseOptions;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChildNid() {
        return childNid;
    }
}
