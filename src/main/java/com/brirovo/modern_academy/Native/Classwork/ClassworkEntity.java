/*
 * A Room row of Classwork_Table, keyed by cw_nid, so a replace-insert with the same cw_nid
 * overwrites the whole stored row. Fields are package-private so Room can read and write them
 * directly; other code reads them through getters. Most fields are fixed by the long constructor.
 * Only postedByNid, commentValue, the assessment attachment pair and the comment list also have
 * setters, and the first four of these are not constructor parameters at all.
 */
package com.brirovo.modern_academy.Native.Classwork;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

/**
 * A classwork (status "0") or an assignment (status "1") of a student, with its attachments, the
 * student's submission, the returned work and the answer key. submission is the due date; the
 * comments are kept as one JSON column through ClasworkConvertor.
 */
@Entity(tableName = "Classwork_Table")
@TypeConverters(ClasworkConvertor.class)
public class ClassworkEntity {
    /**
     * Defaults to "" so an entity made by the no-argument constructor still has the non-null key
     * Room requires.
     */
    @NonNull
    @PrimaryKey
    String cw_nid = "";
    String title;
    String subject;
    String assignmentType;
    String posted_on;
    String body;
    String details;
    String submission;
    /**
     * The adapters treat the text "null", in any case, as "no attachment" rather than a Java null;
     * a Java null here makes AssignmentRecyclerAdapter throw when it binds the row.
     */
    String attachment;
    String attachment_type;
    String child_nid;
    /**
     * Kept as text, so the DAO's ORDER BY timestamp compares strings character by character.
     */
    String timestamp;
    String status;
    String postedByNid;
    String commentValue;
    String assessment_attachment;
    String assessment_attachment_type;
    /**
     * Written directly by ClassworkDao.updateStatus. AssignmentRecyclerAdapter shows "Submitted"
     * only for "1"; any other value, including null, shows "Not submitted".
     */
    String submitStatus;
    String resubmitDueDate;
    String submitAttachment;
    String submitAttachmentType;
    String returnAttachment;
    String returnAttachmentType;
    String answerKeyAttachment;
    String answerKeyAttachmentType;
    String uid;
    String student_nid;
    List<CommentModel> commentModelList;

    /**
     * Leaves every field except cw_nid null.
     */
    public ClassworkEntity() {
    }

    /**
     * The parameter order differs from the field order: submitAttachmentType comes last, after
     * commentModelList. Callers must pass arguments in this exact order, since adjacent String
     * parameters can swap silently.
     */
    public ClassworkEntity(String uid, String student_nid, @NonNull String cw_nid, String title, String subject, String assignmentType, String posted_on, String body, String details, String submission, String attachment, String attachment_type, String child_nid, String timestamp, String status, String submitStatus, String resubmitDueDate, String submitAttachment, String returnAttachment, String returnAttachmentType, String answerKeyAttachment, String answerKeyAttachmentType, List<CommentModel> commentModelList, String submitAttachmentType) {
        this.uid = uid;
        this.student_nid = student_nid;
        this.cw_nid = cw_nid;
        this.title = title;
        this.subject = subject;
        this.assignmentType = assignmentType;
        this.posted_on = posted_on;
        this.body = body;
        this.details = details;
        this.submission = submission;
        this.attachment = attachment;
        this.attachment_type = attachment_type;
        this.child_nid = child_nid;
        this.timestamp = timestamp;
        this.status = status;
        this.submitStatus = submitStatus;
        this.resubmitDueDate = resubmitDueDate;
        this.submitAttachment = submitAttachment;
        this.returnAttachment = returnAttachment;
        this.returnAttachmentType = returnAttachmentType;
        this.answerKeyAttachment = answerKeyAttachment;
        this.answerKeyAttachmentType = answerKeyAttachmentType;
        this.commentModelList = commentModelList;
        this.submitAttachmentType = submitAttachmentType;
    }

    @NonNull
    public String getCw_nid() {
        return cw_nid;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    public String getAssignmentType() {
        return assignmentType;
    }

    public String getPosted_on() {
        return posted_on;
    }

    public String getBody() {
        return body;
    }

    public String getDetails() {
        return details;
    }

    public String getSubmission() {
        return submission;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachment_type() {
        return attachment_type;
    }

    public String getChild_nid() {
        return child_nid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getStatus() {
        return status;
    }

    public String getPostedByNid() {
        return postedByNid;
    }

    public String getCommentValue() {
        return commentValue;
    }

    public String getAssessment_attachment() {
        return assessment_attachment;
    }

    public String getAssessment_attachment_type() {
        return assessment_attachment_type;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public String getResubmitDueDate() {
        return resubmitDueDate;
    }

    public String getSubmitAttachment() {
        return submitAttachment;
    }

    public String getSubmitAttachmentType() {
        return submitAttachmentType;
    }

    public String getReturnAttachment() {
        return returnAttachment;
    }

    public String getReturnAttachmentType() {
        return returnAttachmentType;
    }

    public String getAnswerKeyAttachment() {
        return answerKeyAttachment;
    }

    public String getAnswerKeyAttachmentType() {
        return answerKeyAttachmentType;
    }

    public String getUid() {
        return uid;
    }

    public String getStudent_nid() {
        return student_nid;
    }

    public List<CommentModel> getCommentModelList() {
        return commentModelList;
    }

    public void setPostedByNid(String postedByNid) {
        this.postedByNid = postedByNid;
    }

    public void setCommentValue(String commentValue) {
        this.commentValue = commentValue;
    }

    public void setAssessment_attachment(String assessment_attachment) {
        this.assessment_attachment = assessment_attachment;
    }

    public void setAssessment_attachment_type(String assessment_attachment_type) {
        this.assessment_attachment_type = assessment_attachment_type;
    }

    /**
     * Replaces the list reference itself, so later changes to the caller's list are visible
     * through this entity.
     */
    public void setCommentModelList(List<CommentModel> commentModelList) {
        this.commentModelList = commentModelList;
    }
}
