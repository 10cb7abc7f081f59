/*
 * Maps each field to a Diary_Comment column of the same name, with every value stored as a String.
 * The fields are package-private so the DAO implementation in this package can read them directly
 * when binding.
 */
package com.brirovo.modern_academy.Native.Diary;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A comment on a diary entry (nid), as the portal's getcomment answer gives it, kept per student.
 */
@Entity(tableName = "Diary_Comment")
public class CommentEntity {
    String studentNid;
    String nid;
    /**
     * cid alone is the primary key and must be non-null; an insert with a cid that is already
     * stored replaces that row.
     */
    @NonNull
    @PrimaryKey
    String cid;
    String body;
    String posted_on;
    String pcommid;
    String timestamp;
    String file;
    String filename;
    String author;

    /**
     * Room rebuilds rows through this constructor, passing the ten values in exactly this order.
     */
    public CommentEntity(String studentNid, String nid, @NonNull String cid, String body, String posted_on, String pcommid, String timestamp, String file, String filename, String author) {
        this.studentNid = studentNid;
        this.nid = nid;
        this.cid = cid;
        this.body = body;
        this.posted_on = posted_on;
        this.pcommid = pcommid;
        this.timestamp = timestamp;
        this.file = file;
        this.filename = filename;
        this.author = author;
    }

    @NonNull
    public String getDiaryCid() {
        return cid;
    }

    public String getBody() {
        return body;
    }

    public String getPostedOn() {
        return posted_on;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getFile() {
        return file;
    }

    public String getFilename() {
        return filename;
    }

    public String getAuthor() {
        return author;
    }
}
