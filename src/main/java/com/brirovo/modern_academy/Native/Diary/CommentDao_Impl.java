/*
 * Carries out CommentDao on a RoomDatabase. Writes go through one EntityInsertionAdapter, whose
 * bind copies the ten CommentEntity fields into the placeholders of an INSERT OR REPLACE
 * statement. Reads bind their arguments into a pooled RoomSQLiteQuery, run it, look up each column
 * index by name once, and rebuild rows through the CommentEntity constructor. Both read methods
 * share the same column-to-constructor mapping, so a column change has to be made in createQuery,
 * in bind and in both readers together. Each read closes its cursor and releases its statement in
 * a finally block, so a mapping exception leaks neither.
 */
package com.brirovo.modern_academy.Native.Diary;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDao_Impl implements CommentDao {
  // The database every statement runs on; the insertion adapter is built against this same
  // instance.
  private final RoomDatabase __db;

  // Created once in the constructor and used for every batch that insertDiaryComment writes.
  private final EntityInsertionAdapter<CommentEntity> __insertionAdapterOfCommentEntity;

  public CommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentEntity = new EntityInsertionAdapter<CommentEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers that bind uses: studentNid is 1, cid
        // is 3 and author is 10. OR REPLACE lets a row whose cid already exists replace the stored
        // one.
        return "INSERT OR REPLACE INTO `Diary_Comment` (`studentNid`,`nid`,`cid`,`body`,`posted_on`,`pcommid`,`timestamp`,`file`,`filename`,`author`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentEntity value) {
        // Each field is tested for null because bindString rejects a null value; null fields are
        // stored as SQL NULL.
        if (value.studentNid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.studentNid);
        }
        if (value.nid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nid);
        }
        if (value.cid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cid);
        }
        if (value.body == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.body);
        }
        if (value.posted_on == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.posted_on);
        }
        if (value.pcommid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pcommid);
        }
        if (value.timestamp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.timestamp);
        }
        if (value.file == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.file);
        }
        if (value.filename == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.filename);
        }
        if (value.author == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.author);
        }
      }
    };
  }

  @Override
  public void insertDiaryComment(final List<CommentEntity> commentEntityList) {
    // Fails at once if called from inside a suspending transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole list. If any row throws, setTransactionSuccessful is never
    // reached and endTransaction rolls the batch back; an empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentEntity.insert(commentEntityList);
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction closes on both success and exception; without it the
      // connection would stay inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public List<CommentEntity> getDiaryComment(final String diaryNid, final String studentNid) {
    // timestamp is a String column, so ORDER BY compares text: "1000" sorts before "999". Numeric
    // order holds only when the stored values have equal length.
    final String _sql = "SELECT * FROM Diary_Comment WHERE nid = ? AND studentNid = ? ORDER BY timestamp ASC";
    // Takes a query with two argument slots from Room's pool; the finally block must release it to
    // return it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and nid = NULL is never true, so a null diaryNid or
    // studentNid gives an empty list rather than an error.
    if (diaryNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, diaryNid);
    }
    _argIndex = 2;
    if (studentNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentNid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread; the cursor is read to the end before this method
    // returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is absent from the result, rather than returning
      // -1 and reading the wrong cell later.
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNid");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfPcommid = CursorUtil.getColumnIndexOrThrow(_cursor, "pcommid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      // No rows gives an empty list; this method never returns null.
      final List<CommentEntity> _result = new ArrayList<CommentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommentEntity _item;
        final String _tmpStudentNid;
        // isNull is checked before getString, so an SQL NULL becomes a null field.
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpPcommid;
        if (_cursor.isNull(_cursorIndexOfPcommid)) {
          _tmpPcommid = null;
        } else {
          _tmpPcommid = _cursor.getString(_cursorIndexOfPcommid);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        // The argument order must match the CommentEntity constructor. All ten arguments are
        // Strings, so a swap would still compile and silently put values in the wrong fields.
        _item = new CommentEntity(_tmpStudentNid,_tmpNid,_tmpCid,_tmpBody,_tmpPostedOn,_tmpPcommid,_tmpTimestamp,_tmpFile,_tmpFilename,_tmpAuthor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on exception: the cursor is closed and the statement goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CommentEntity getTimeStamp(final String studentNid) {
    // DESC with LIMIT 1 keeps the greatest timestamp under text ordering: given stored values "5"
    // and "10", the row with "5" is returned.
    final String _sql = "SELECT * FROM Diary_Comment WHERE studentNid = ? ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (studentNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentNid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNid");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfPcommid = CursorUtil.getColumnIndexOrThrow(_cursor, "pcommid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final CommentEntity _result;
      // moveToFirst is false when the student has no stored comment, and that is what makes this
      // method return null.
      if(_cursor.moveToFirst()) {
        final String _tmpStudentNid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpPcommid;
        if (_cursor.isNull(_cursorIndexOfPcommid)) {
          _tmpPcommid = null;
        } else {
          _tmpPcommid = _cursor.getString(_cursorIndexOfPcommid);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result = new CommentEntity(_tmpStudentNid,_tmpNid,_tmpCid,_tmpBody,_tmpPostedOn,_tmpPcommid,_tmpTimestamp,_tmpFile,_tmpFilename,_tmpAuthor);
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
