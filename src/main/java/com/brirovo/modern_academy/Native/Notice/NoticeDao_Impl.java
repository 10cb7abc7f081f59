/*
 * Carries NoticeEntity objects to and from common_notice_table through SQLite statements built on
 * the given RoomDatabase. Writes go through two statements created once in the constructor: a bulk
 * INSERT OR REPLACE, run inside one transaction, and a DELETE of the whole table. Reads acquire a
 * pooled query, bind its argument and walk the cursor into NoticeEntity objects column by column.
 * In a finally block they close the cursor and release the query, so both are freed even when
 * mapping throws.
 */
package com.brirovo.modern_academy.Native.Notice;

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
 * Room implementation of NoticeDao; getTimeStamp reads the timestamp column alone, so the other
 * fields of its row are null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoticeDao_Impl implements NoticeDao {
  private final RoomDatabase __db;

  // Compiled once and reused for every insert; its bind order follows the column list in
  // createQuery.
  private final EntityInsertionAdapter<NoticeEntity> __insertionAdapterOfNoticeEntity;

  // Shared delete statement; each acquire must be paired with a release so the next call can reuse
  // the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotice;

  public NoticeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoticeEntity = new EntityInsertionAdapter<NoticeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row with the same nid, the primary key, is deleted and written
        // afresh, so inserting an already stored notice again updates it instead of failing.
        return "INSERT OR REPLACE INTO `common_notice_table` (`nid`,`title`,`posted_on`,`body`,`attachment`,`attachment_type`,`timestamp`,`child_nid`,`day`,`month`,`year`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoticeEntity value) {
        if (value.nid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.nid);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.posted_on == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.posted_on);
        }
        if (value.body == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.body);
        }
        if (value.attachment == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.attachment);
        }
        if (value.attachment_type == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.attachment_type);
        }
        if (value.timestamp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.timestamp);
        }
        if (value.child_nid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.child_nid);
        }
        if (value.day == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.day);
        }
        if (value.month == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.month);
        }
        if (value.year == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.year);
        }
      }
    };
    this.__preparedStmtOfDeleteNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM common_notice_table";
        return _query;
      }
    };
  }

  @Override
  public void insertNotice(final List<NoticeEntity> noticeEntityList) {
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction: either the whole list is stored or, if any insert throws,
    // endTransaction without setTransactionSuccessful rolls every row back. An empty list commits
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoticeEntity.insert(noticeEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotice() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it returns to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotice.acquire();
    __db.beginTransaction();
    try {
      // Removes every notice of every child, not just one child's.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotice.release(_stmt);
    }
  }

  @Override
  public List<NoticeEntity> getNoticeByStudentNid(final String student_nid) {
    // == is SQLite equality; nid is stored as text, so DESC compares characters, putting "9"
    // before "10".
    final String _sql = "Select * From common_notice_table where child_nid==? ORDER BY nid DESC";
    // Takes a pooled query with one argument slot; it is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and child_nid == NULL never matches, so the list comes back empty.
    if (student_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student_nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks a column, and the finally block still cleans up after it.
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      // Sized to the row count up front; no rows gives an empty list, never null.
      final List<NoticeEntity> _result = new ArrayList<NoticeEntity>(_cursor.getCount());
      // One NoticeEntity per row, each of its eleven columns read by its cached index, with SQL
      // NULL kept as a Java null.
      while(_cursor.moveToNext()) {
        final NoticeEntity _item;
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        final String _tmpAttachmentType;
        if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
          _tmpAttachmentType = null;
        } else {
          _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpChildNid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChildNid = null;
        } else {
          _tmpChildNid = _cursor.getString(_cursorIndexOfChildNid);
        }
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        // Argument order must match NoticeEntity's constructor; since every field is a String,
        // swapping two reads would silently swap fields.
        _item = new NoticeEntity(_tmpNid,_tmpTitle,_tmpPostedOn,_tmpBody,_tmpAttachment,_tmpAttachmentType,_tmpTimestamp,_tmpChildNid,_tmpDay,_tmpMonth,_tmpYear);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception, so neither the cursor nor the pooled query is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NoticeEntity getTimeStamp() {
    // Reads timestamp across all children with no child_nid filter; the rows are ordered as text,
    // greatest first, and only the first row is used.
    final String _sql = "Select timestamp From common_notice_table ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final NoticeEntity _result;
      // On an empty table, moveToFirst is false and the method returns null, so callers must check
      // for it.
      if(_cursor.moveToFirst()) {
        final String _tmpNid = null;
        final String _tmpTitle = null;
        final String _tmpPostedOn = null;
        final String _tmpBody = null;
        final String _tmpAttachment = null;
        final String _tmpAttachmentType = null;
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpChildNid = null;
        final String _tmpDay = null;
        final String _tmpMonth = null;
        final String _tmpYear = null;
        _result = new NoticeEntity(_tmpNid,_tmpTitle,_tmpPostedOn,_tmpBody,_tmpAttachment,_tmpAttachmentType,_tmpTimestamp,_tmpChildNid,_tmpDay,_tmpMonth,_tmpYear);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column is a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
