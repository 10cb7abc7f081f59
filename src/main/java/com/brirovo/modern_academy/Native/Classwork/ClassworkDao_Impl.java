/*
 * Stores, updates, deletes and reads classwork rows in the SQLite table Classwork_Table through
 * Room, turning each row into a ClassworkEntity and back. The constructor builds one insertion
 * adapter and two shared statements, which every later call reuses on the same RoomDatabase. Each
 * write wraps its statement in a transaction that is opened, marked successful and ended on __db,
 * so a failure rolls it back. Both reads run a query, look up column positions by name, and
 * rebuild entities: 24 values go to the ClassworkEntity constructor and four more are set through
 * setters afterwards. The comment list is the only value that is not a plain string column; it
 * passes through __classworkConvertor on the way in and on the way out.
 */
package com.brirovo.modern_academy.Native.Classwork;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ClassworkDao with blocking methods that run their SQL on the caller's thread and
 * return only once the database work has finished.
 */
public final class ClassworkDao_Impl implements ClassworkDao {
  /**
   * The database that every statement, query and transaction here runs against; it is set once in
   * the constructor and is final.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the binding logic for one entity;
   * insertClassworkData hands it whole lists.
   */
  private final EntityInsertionAdapter<ClassworkEntity> __insertionAdapterOfClassworkEntity;

  /**
   * Reusable statement for updateStatus; each use must be paired as acquire, bind, execute,
   * release so the next caller gets it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Reusable statement for deleteAllClasswork, with the same acquire and release pairing as the
   * update statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllClasswork;

  /**
   * This one converter instance serves both directions. fromCommentModelList writes the
   * comment list to a string, and toCommentModelList reads it back, so the two must stay
   * inverse to each other or stored comments will not round-trip.
   */
  private final ClasworkConvertor __classworkConvertor = new ClasworkConvertor();

  /**
   * Only builds the statement objects around the given database; no query or write runs here, so
   * this object is cheap to create and holds no rows.
   */
  public ClassworkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassworkEntity = new EntityInsertionAdapter<ClassworkEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a row hitting a primary-key or unique conflict replaces the
        // existing row instead of failing, so re-inserting classwork that is already stored
        // overwrites it. The 28 placeholders follow this column list in order, and bind below must
        // use the same numbering.
        return "INSERT OR REPLACE INTO `Classwork_Table` (`cw_nid`,`title`,`subject`,`assignmentType`,`posted_on`,`body`,`details`,`submission`,`attachment`,`attachment_type`,`child_nid`,`timestamp`,`status`,`postedByNid`,`commentValue`,`assessment_attachment`,`assessment_attachment_type`,`submitStatus`,`resubmitDueDate`,`submitAttachment`,`submitAttachmentType`,`returnAttachment`,`returnAttachmentType`,`answerKeyAttachment`,`answerKeyAttachmentType`,`uid`,`student_nid`,`commentModelList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassworkEntity value) {
        if (value.getCw_nid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCw_nid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getAssignmentType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssignmentType());
        }
        if (value.getPosted_on() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPosted_on());
        }
        if (value.getBody() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBody());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDetails());
        }
        if (value.getSubmission() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubmission());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachment());
        }
        if (value.getAttachment_type() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAttachment_type());
        }
        if (value.getChild_nid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChild_nid());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimestamp());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatus());
        }
        if (value.getPostedByNid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPostedByNid());
        }
        if (value.getCommentValue() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCommentValue());
        }
        if (value.getAssessment_attachment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAssessment_attachment());
        }
        if (value.getAssessment_attachment_type() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAssessment_attachment_type());
        }
        if (value.getSubmitStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSubmitStatus());
        }
        if (value.getResubmitDueDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getResubmitDueDate());
        }
        if (value.getSubmitAttachment() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSubmitAttachment());
        }
        if (value.getSubmitAttachmentType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSubmitAttachmentType());
        }
        if (value.getReturnAttachment() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getReturnAttachment());
        }
        if (value.getReturnAttachmentType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReturnAttachmentType());
        }
        if (value.getAnswerKeyAttachment() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAnswerKeyAttachment());
        }
        if (value.getAnswerKeyAttachmentType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAnswerKeyAttachmentType());
        }
        // uid and student_nid come near the end here (26 and 27), even though the entity
        // constructor takes them first; the two orders are independent and each must stay
        // consistent with its own side.
        if (value.getUid() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUid());
        }
        if (value.getStudent_nid() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getStudent_nid());
        }
        // The comment list is first turned into one string by the shared converter. Only that
        // string is stored, and a null result becomes SQL NULL at placeholder 28.
        final String _tmp = __classworkConvertor.fromCommentModelList(value.getCommentModelList());
        if (_tmp == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp);
        }
      }
    };
    // Changes only the submitStatus column, not status, on rows whose cw_nid equals the second
    // argument. If no row matches, nothing changes and no error is raised.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Classwork_Table SET submitStatus=? WHERE cw_nid=?";
        return _query;
      }
    };
    // Has no WHERE clause, so it removes every row in the table for every student, not only the
    // current one.
    this.__preparedStmtOfDeleteAllClasswork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Classwork_Table";
        return _query;
      }
    };
  }

  @Override
  public void insertClassworkData(List<ClassworkEntity> listClasswork) {
    // Room's guard that rejects this blocking call when it is made inside a suspending transaction
    // on the same database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassworkEntity.insert(listClasswork);
      // Marks the transaction for commit only after every row has been inserted. Without this
      // call, endTransaction would roll everything back even on success.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws, so the transaction is always closed and the database is
      // not left inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatus(String status, String cwNid) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement and binds it before the transaction begins. The finally
    // block below must release it, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (cwNid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cwNid);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, but that count is dropped here.
      // The caller therefore cannot tell whether cwNid matched any row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the statement only after the transaction has ended, on both the success and the
      // failure path, so it is ready for the next updateStatus call.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void deleteAllClasswork() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllClasswork.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored. An already empty table succeeds the same way as a
      // full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllClasswork.release(_stmt);
    }
  }

  @Override
  public List<ClassworkEntity> getAllClassworkList(String sNid) {
    final String _sql = "SELECT * FROM Classwork_Table WHERE student_nid=? ORDER By timestamp DESC";
    // Takes a pooled query object sized for one argument. It must be released in the finally block
    // once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sNid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal and reads the cursor as it is rather than
    // copying it first. The cursor must therefore be closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws if any of the 28 columns is missing from the result, which
      // fails the whole call rather than returning partial rows.
      final int _cursorIndexOfCwNid = CursorUtil.getColumnIndexOrThrow(_cursor, "cw_nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfAssignmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentType");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPostedByNid = CursorUtil.getColumnIndexOrThrow(_cursor, "postedByNid");
      final int _cursorIndexOfCommentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "commentValue");
      final int _cursorIndexOfAssessmentAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "assessment_attachment");
      final int _cursorIndexOfAssessmentAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "assessment_attachment_type");
      final int _cursorIndexOfSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "submitStatus");
      final int _cursorIndexOfResubmitDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resubmitDueDate");
      final int _cursorIndexOfSubmitAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "submitAttachment");
      final int _cursorIndexOfSubmitAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "submitAttachmentType");
      final int _cursorIndexOfReturnAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "returnAttachment");
      final int _cursorIndexOfReturnAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "returnAttachmentType");
      final int _cursorIndexOfAnswerKeyAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "answerKeyAttachment");
      final int _cursorIndexOfAnswerKeyAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "answerKeyAttachmentType");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
      final int _cursorIndexOfCommentModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentModelList");
      // Sized from the row count so the list does not grow during the loop. A query with no rows
      // returns this list empty.
      final List<ClassworkEntity> _result = new ArrayList<ClassworkEntity>(_cursor.getCount());
      // Each pass turns the current row into one new entity. Rows keep the cursor's order, which
      // is the descending timestamp order from the query.
      while(_cursor.moveToNext()) {
        final String _tmpCw_nid;
        if (_cursor.isNull(_cursorIndexOfCwNid)) {
          _tmpCw_nid = null;
        } else {
          _tmpCw_nid = _cursor.getString(_cursorIndexOfCwNid);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpAssignmentType;
        if (_cursor.isNull(_cursorIndexOfAssignmentType)) {
          _tmpAssignmentType = null;
        } else {
          _tmpAssignmentType = _cursor.getString(_cursorIndexOfAssignmentType);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final String _tmpSubmission;
        if (_cursor.isNull(_cursorIndexOfSubmission)) {
          _tmpSubmission = null;
        } else {
          _tmpSubmission = _cursor.getString(_cursorIndexOfSubmission);
        }
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        final String _tmpAttachment_type;
        if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
          _tmpAttachment_type = null;
        } else {
          _tmpAttachment_type = _cursor.getString(_cursorIndexOfAttachmentType);
        }
        final String _tmpChild_id;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChild_id = null;
        } else {
          _tmpChild_id = _cursor.getString(_cursorIndexOfChildNid);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpSubmitStatus;
        if (_cursor.isNull(_cursorIndexOfSubmitStatus)) {
          _tmpSubmitStatus = null;
        } else {
          _tmpSubmitStatus = _cursor.getString(_cursorIndexOfSubmitStatus);
        }
        final String _tmpResubmitDueDate;
        if (_cursor.isNull(_cursorIndexOfResubmitDueDate)) {
          _tmpResubmitDueDate = null;
        } else {
          _tmpResubmitDueDate = _cursor.getString(_cursorIndexOfResubmitDueDate);
        }
        final String _tmpSubmitAttachment;
        if (_cursor.isNull(_cursorIndexOfSubmitAttachment)) {
          _tmpSubmitAttachment = null;
        } else {
          _tmpSubmitAttachment = _cursor.getString(_cursorIndexOfSubmitAttachment);
        }
        final String _tmpSubmitAttachmentType;
        if (_cursor.isNull(_cursorIndexOfSubmitAttachmentType)) {
          _tmpSubmitAttachmentType = null;
        } else {
          _tmpSubmitAttachmentType = _cursor.getString(_cursorIndexOfSubmitAttachmentType);
        }
        final String _tmpReturnAttachment;
        if (_cursor.isNull(_cursorIndexOfReturnAttachment)) {
          _tmpReturnAttachment = null;
        } else {
          _tmpReturnAttachment = _cursor.getString(_cursorIndexOfReturnAttachment);
        }
        final String _tmpReturnAttachmentType;
        if (_cursor.isNull(_cursorIndexOfReturnAttachmentType)) {
          _tmpReturnAttachmentType = null;
        } else {
          _tmpReturnAttachmentType = _cursor.getString(_cursorIndexOfReturnAttachmentType);
        }
        final String _tmpAnswerKeyAttachment;
        if (_cursor.isNull(_cursorIndexOfAnswerKeyAttachment)) {
          _tmpAnswerKeyAttachment = null;
        } else {
          _tmpAnswerKeyAttachment = _cursor.getString(_cursorIndexOfAnswerKeyAttachment);
        }
        final String _tmpAnswerKeyAttachmentType;
        if (_cursor.isNull(_cursorIndexOfAnswerKeyAttachmentType)) {
          _tmpAnswerKeyAttachmentType = null;
        } else {
          _tmpAnswerKeyAttachmentType = _cursor.getString(_cursorIndexOfAnswerKeyAttachmentType);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpStudent_nid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudent_nid = null;
        } else {
          _tmpStudent_nid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCommentModelList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCommentModelList);
        }
        final List<CommentModel> _tmpCommentModelList;
        // The stored string, or null when the column is NULL, goes back through the same converter
        // that wrote it. What a null input yields depends on toCommentModelList.
        _tmpCommentModelList = __classworkConvertor.toCommentModelList(_tmp);
        // The argument order follows the entity constructor, not the column order: uid and
        // student_nid come first, and submitAttachmentType comes last, after the comment list. All
        // but one argument are Strings, so swapping two of them still compiles and silently stores
        // values in the wrong fields.
        final ClassworkEntity _item = new ClassworkEntity(_tmpUid,_tmpStudent_nid,_tmpCw_nid,_tmpTitle,_tmpSubject,_tmpAssignmentType,_tmpPosted_on,_tmpBody,_tmpDetails,_tmpSubmission,_tmpAttachment,_tmpAttachment_type,_tmpChild_id,_tmpTimestamp,_tmpStatus,_tmpSubmitStatus,_tmpResubmitDueDate,_tmpSubmitAttachment,_tmpReturnAttachment,_tmpReturnAttachmentType,_tmpAnswerKeyAttachment,_tmpAnswerKeyAttachmentType,_tmpCommentModelList,_tmpSubmitAttachmentType);
        // postedByNid, commentValue, assessment_attachment and assessment_attachment_type are not
        // constructor parameters. They are read after construction and applied through setters on
        // the new item.
        final String _tmpPostedByNid;
        if (_cursor.isNull(_cursorIndexOfPostedByNid)) {
          _tmpPostedByNid = null;
        } else {
          _tmpPostedByNid = _cursor.getString(_cursorIndexOfPostedByNid);
        }
        _item.setPostedByNid(_tmpPostedByNid);
        final String _tmpCommentValue;
        if (_cursor.isNull(_cursorIndexOfCommentValue)) {
          _tmpCommentValue = null;
        } else {
          _tmpCommentValue = _cursor.getString(_cursorIndexOfCommentValue);
        }
        _item.setCommentValue(_tmpCommentValue);
        final String _tmpAssessment_attachment;
        if (_cursor.isNull(_cursorIndexOfAssessmentAttachment)) {
          _tmpAssessment_attachment = null;
        } else {
          _tmpAssessment_attachment = _cursor.getString(_cursorIndexOfAssessmentAttachment);
        }
        _item.setAssessment_attachment(_tmpAssessment_attachment);
        final String _tmpAssessment_attachment_type;
        if (_cursor.isNull(_cursorIndexOfAssessmentAttachmentType)) {
          _tmpAssessment_attachment_type = null;
        } else {
          _tmpAssessment_attachment_type = _cursor.getString(_cursorIndexOfAssessmentAttachmentType);
        }
        _item.setAssessment_attachment_type(_tmpAssessment_attachment_type);
        // The item is added only after all four setters have run, so each entity in the list is
        // complete.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the query object to its pool. Both steps run even if
      // reading a row throws, so neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ClassworkEntity getTimeStamp() {
    // The upper-case table name refers to the same table as Classwork_Table, because SQLite
    // matches table names without regard to case. There is no student filter, so every student's
    // rows compete for the top place.
    final String _sql = "SELECT * FROM CLASSWORK_TABLE ORDER BY timestamp DESC LIMIT 1";
    // No placeholders, so the pooled query is acquired with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name exactly as in getAllClassworkList. A missing column throws
      // before any row is read.
      final int _cursorIndexOfCwNid = CursorUtil.getColumnIndexOrThrow(_cursor, "cw_nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfAssignmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentType");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPostedByNid = CursorUtil.getColumnIndexOrThrow(_cursor, "postedByNid");
      final int _cursorIndexOfCommentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "commentValue");
      final int _cursorIndexOfAssessmentAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "assessment_attachment");
      final int _cursorIndexOfAssessmentAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "assessment_attachment_type");
      final int _cursorIndexOfSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "submitStatus");
      final int _cursorIndexOfResubmitDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resubmitDueDate");
      final int _cursorIndexOfSubmitAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "submitAttachment");
      final int _cursorIndexOfSubmitAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "submitAttachmentType");
      final int _cursorIndexOfReturnAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "returnAttachment");
      final int _cursorIndexOfReturnAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "returnAttachmentType");
      final int _cursorIndexOfAnswerKeyAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "answerKeyAttachment");
      final int _cursorIndexOfAnswerKeyAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "answerKeyAttachmentType");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
      final int _cursorIndexOfCommentModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentModelList");
      final ClassworkEntity _result;
      // moveToFirst is false only when the query returned no rows, which can happen only when the
      // table is empty, since there is no WHERE clause.
      if(_cursor.moveToFirst()) {
        final String _tmpCw_nid;
        if (_cursor.isNull(_cursorIndexOfCwNid)) {
          _tmpCw_nid = null;
        } else {
          _tmpCw_nid = _cursor.getString(_cursorIndexOfCwNid);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpAssignmentType;
        if (_cursor.isNull(_cursorIndexOfAssignmentType)) {
          _tmpAssignmentType = null;
        } else {
          _tmpAssignmentType = _cursor.getString(_cursorIndexOfAssignmentType);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final String _tmpSubmission;
        if (_cursor.isNull(_cursorIndexOfSubmission)) {
          _tmpSubmission = null;
        } else {
          _tmpSubmission = _cursor.getString(_cursorIndexOfSubmission);
        }
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        final String _tmpAttachment_type;
        if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
          _tmpAttachment_type = null;
        } else {
          _tmpAttachment_type = _cursor.getString(_cursorIndexOfAttachmentType);
        }
        final String _tmpChild_id;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChild_id = null;
        } else {
          _tmpChild_id = _cursor.getString(_cursorIndexOfChildNid);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpSubmitStatus;
        if (_cursor.isNull(_cursorIndexOfSubmitStatus)) {
          _tmpSubmitStatus = null;
        } else {
          _tmpSubmitStatus = _cursor.getString(_cursorIndexOfSubmitStatus);
        }
        final String _tmpResubmitDueDate;
        if (_cursor.isNull(_cursorIndexOfResubmitDueDate)) {
          _tmpResubmitDueDate = null;
        } else {
          _tmpResubmitDueDate = _cursor.getString(_cursorIndexOfResubmitDueDate);
        }
        final String _tmpSubmitAttachment;
        if (_cursor.isNull(_cursorIndexOfSubmitAttachment)) {
          _tmpSubmitAttachment = null;
        } else {
          _tmpSubmitAttachment = _cursor.getString(_cursorIndexOfSubmitAttachment);
        }
        final String _tmpSubmitAttachmentType;
        if (_cursor.isNull(_cursorIndexOfSubmitAttachmentType)) {
          _tmpSubmitAttachmentType = null;
        } else {
          _tmpSubmitAttachmentType = _cursor.getString(_cursorIndexOfSubmitAttachmentType);
        }
        final String _tmpReturnAttachment;
        if (_cursor.isNull(_cursorIndexOfReturnAttachment)) {
          _tmpReturnAttachment = null;
        } else {
          _tmpReturnAttachment = _cursor.getString(_cursorIndexOfReturnAttachment);
        }
        final String _tmpReturnAttachmentType;
        if (_cursor.isNull(_cursorIndexOfReturnAttachmentType)) {
          _tmpReturnAttachmentType = null;
        } else {
          _tmpReturnAttachmentType = _cursor.getString(_cursorIndexOfReturnAttachmentType);
        }
        final String _tmpAnswerKeyAttachment;
        if (_cursor.isNull(_cursorIndexOfAnswerKeyAttachment)) {
          _tmpAnswerKeyAttachment = null;
        } else {
          _tmpAnswerKeyAttachment = _cursor.getString(_cursorIndexOfAnswerKeyAttachment);
        }
        final String _tmpAnswerKeyAttachmentType;
        if (_cursor.isNull(_cursorIndexOfAnswerKeyAttachmentType)) {
          _tmpAnswerKeyAttachmentType = null;
        } else {
          _tmpAnswerKeyAttachmentType = _cursor.getString(_cursorIndexOfAnswerKeyAttachmentType);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpStudent_nid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudent_nid = null;
        } else {
          _tmpStudent_nid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCommentModelList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCommentModelList);
        }
        final List<CommentModel> _tmpCommentModelList;
        // The comment list is rebuilt from its stored string by the same converter used when
        // writing, as in the list query.
        _tmpCommentModelList = __classworkConvertor.toCommentModelList(_tmp);
        // Uses the same constructor argument order as getAllClassworkList, which differs from the
        // column order. Changing the constructor's parameters means updating both call sites.
        _result = new ClassworkEntity(_tmpUid,_tmpStudent_nid,_tmpCw_nid,_tmpTitle,_tmpSubject,_tmpAssignmentType,_tmpPosted_on,_tmpBody,_tmpDetails,_tmpSubmission,_tmpAttachment,_tmpAttachment_type,_tmpChild_id,_tmpTimestamp,_tmpStatus,_tmpSubmitStatus,_tmpResubmitDueDate,_tmpSubmitAttachment,_tmpReturnAttachment,_tmpReturnAttachmentType,_tmpAnswerKeyAttachment,_tmpAnswerKeyAttachmentType,_tmpCommentModelList,_tmpSubmitAttachmentType);
        final String _tmpPostedByNid;
        if (_cursor.isNull(_cursorIndexOfPostedByNid)) {
          _tmpPostedByNid = null;
        } else {
          _tmpPostedByNid = _cursor.getString(_cursorIndexOfPostedByNid);
        }
        // The same four setter-only fields are filled after construction, as in the list query.
        _result.setPostedByNid(_tmpPostedByNid);
        final String _tmpCommentValue;
        if (_cursor.isNull(_cursorIndexOfCommentValue)) {
          _tmpCommentValue = null;
        } else {
          _tmpCommentValue = _cursor.getString(_cursorIndexOfCommentValue);
        }
        _result.setCommentValue(_tmpCommentValue);
        final String _tmpAssessment_attachment;
        if (_cursor.isNull(_cursorIndexOfAssessmentAttachment)) {
          _tmpAssessment_attachment = null;
        } else {
          _tmpAssessment_attachment = _cursor.getString(_cursorIndexOfAssessmentAttachment);
        }
        _result.setAssessment_attachment(_tmpAssessment_attachment);
        final String _tmpAssessment_attachment_type;
        if (_cursor.isNull(_cursorIndexOfAssessmentAttachmentType)) {
          _tmpAssessment_attachment_type = null;
        } else {
          _tmpAssessment_attachment_type = _cursor.getString(_cursorIndexOfAssessmentAttachmentType);
        }
        _result.setAssessment_attachment_type(_tmpAssessment_attachment_type);
      } else {
        // An empty table gives null rather than an entity with empty fields, so callers must check
        // for null before reading the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query object is released, on every path out of the try
      // block.
      _statement.release();
    }
  }

  /**
   * Reports an empty list of converters that Room must supply from outside. The only converter
   * used here is the one created directly in the __classworkConvertor field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
