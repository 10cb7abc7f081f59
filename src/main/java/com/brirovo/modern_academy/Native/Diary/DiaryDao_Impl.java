/*
 * Implements DiaryDao against a RoomDatabase with explicit SQL text and argument binding. Inserts
 * go through one EntityInsertionAdapter inside a transaction. Each read acquires a pooled
 * RoomSQLiteQuery, binds its arguments, runs it and maps every cursor row column by column into a
 * DiaryEntity. Each read then closes the cursor and releases the statement in a finally block. All
 * eleven columns are strings, so every column value is bound with bindString or bindNull and read
 * back with getString.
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
public final class DiaryDao_Impl implements DiaryDao {
  // Database that every statement runs against; shared by the insertion adapter and all read
  // queries.
  private final RoomDatabase __db;

  // Created once in the constructor and reused for every insert, binding one entity at a time
  // through bind().
  private final EntityInsertionAdapter<DiaryEntity> __insertionAdapterOfDiaryEntity;

  // Needs the database that owns Diary_Table; the insertion adapter is tied to that same database
  // here.
  public DiaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and the per-entity binding that insertDiary
    // uses.
    this.__insertionAdapterOfDiaryEntity = new EntityInsertionAdapter<DiaryEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind(), from diaryNid at 1
        // through childNid at 11. INSERT OR REPLACE deletes any existing row with the same
        // diaryNid primary key and then inserts the new one. Re-inserting an entry therefore
        // overwrites it whole rather than failing.
        return "INSERT OR REPLACE INTO `Diary_Table` (`diaryNid`,`diaryTitle`,`diaryBody`,`postedOn`,`dueDate`,`attachment`,`attachmentType`,`response`,`responseOptions`,`timestamp`,`childNid`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiaryEntity value) {
        // Each field maps to its placeholder number; a null field is stored as SQL NULL instead of
        // being passed to bindString.
        if (value.getDiaryNid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDiaryNid());
        }
        if (value.getDiaryTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDiaryTitle());
        }
        if (value.getDiaryBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDiaryBody());
        }
        if (value.getPostedOn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPostedOn());
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDueDate());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttachment());
        }
        if (value.getAttachmentType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAttachmentType());
        }
        if (value.getResponse() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResponse());
        }
        if (value.getResponseOptions() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResponseOptions());
        }
        // The timestamp is stored as text, so the ORDER BY clauses below compare it as a string.
        // In descending order "999" sorts above "1000", because '9' is greater than '1'.
        if (value.getTimestamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTimestamp());
        }
        // childNid is the column the per-child read queries filter on.
        if (value.getChildNid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChildNid());
        }
      }
    };
  }

  // Writes the whole list as one unit of work; an empty list writes no rows.
  @Override
  public void insertDiary(List<DiaryEntity> diaryEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the INSERT OR REPLACE once per entity in list order. If two entities in the
      // list share a diaryNid, the later one replaces the earlier.
      __insertionAdapterOfDiaryEntity.insert(diaryEntityList);
      // Reached only if every insert succeeded. If any insert throws, finally ends the transaction
      // without this mark, and all rows from this call are rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public List<DiaryEntity> getDiaryFromDatabase(String child_nid, int limit) {
    // Placeholder 1 takes the child id and placeholder 2 the row cap.
    final String _sql = "SELECT * FROM Diary_Table WHERE childNid=? ORDER By timestamp DESC LIMIT?";
    // Takes a statement from Room's shared pool, sized for two arguments; it must be handed back
    // with release(), which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null child id is bound as NULL, and childNid = NULL is never true in SQL, so no rows match
    // and the result is an empty list.
    if (child_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, child_nid);
    }
    _argIndex = 2;
    // SQLite treats a negative LIMIT as no limit, and LIMIT 0 returns no rows.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The cursor must be closed once reading ends; the finally block does this even when mapping
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so each row is read by
      // index; a missing column throws here instead of yielding misread data.
      final int _cursorIndexOfDiaryNid = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryNid");
      final int _cursorIndexOfDiaryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryTitle");
      final int _cursorIndexOfDiaryBody = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryBody");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "responseOptions");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      // Sized from the row count so the list does not grow while it fills.
      final List<DiaryEntity> _result = new ArrayList<DiaryEntity>(_cursor.getCount());
      // Builds one DiaryEntity per row and appends it in cursor order, which keeps the query's
      // newest-first order.
      while(_cursor.moveToNext()) {
        final DiaryEntity _item;
        final String _tmpDiaryNid;
        // A NULL column becomes a null field; the same check repeats for every column.
        if (_cursor.isNull(_cursorIndexOfDiaryNid)) {
          _tmpDiaryNid = null;
        } else {
          _tmpDiaryNid = _cursor.getString(_cursorIndexOfDiaryNid);
        }
        final String _tmpDiaryTitle;
        if (_cursor.isNull(_cursorIndexOfDiaryTitle)) {
          _tmpDiaryTitle = null;
        } else {
          _tmpDiaryTitle = _cursor.getString(_cursorIndexOfDiaryTitle);
        }
        final String _tmpDiaryBody;
        if (_cursor.isNull(_cursorIndexOfDiaryBody)) {
          _tmpDiaryBody = null;
        } else {
          _tmpDiaryBody = _cursor.getString(_cursorIndexOfDiaryBody);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpDueDate;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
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
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final String _tmpResponseOptions;
        if (_cursor.isNull(_cursorIndexOfResponseOptions)) {
          _tmpResponseOptions = null;
        } else {
          _tmpResponseOptions = _cursor.getString(_cursorIndexOfResponseOptions);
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
        // Arguments must follow the DiaryEntity constructor's parameter order. Since all eleven
        // are strings, a swap would still compile and put values in the wrong fields.
        _item = new DiaryEntity(_tmpDiaryNid,_tmpDiaryTitle,_tmpDiaryBody,_tmpPostedOn,_tmpDueDate,_tmpAttachment,_tmpAttachmentType,_tmpResponse,_tmpResponseOptions,_tmpTimestamp,_tmpChildNid);
        _result.add(_item);
      }
      // Never null: with no matching rows the list is empty.
      return _result;
    } finally {
      // Closing the cursor frees its database resources, and release() returns the statement to
      // the pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Same query and mapping as the limited version, but every matching row is returned and only the
  // child id is bound.
  @Override
  public List<DiaryEntity> getDiaryFromDatabase(String child_nid) {
    final String _sql = "SELECT * FROM Diary_Table WHERE childNid=? ORDER By timestamp DESC";
    // Pooled statement sized for the single child-id argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the limited version, a null child id matches no rows.
    if (child_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, child_nid);
    }
    __db.assertNotSuspendingTransaction();
    // Cursor closing and statement release follow the same finally pattern as above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDiaryNid = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryNid");
      final int _cursorIndexOfDiaryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryTitle");
      final int _cursorIndexOfDiaryBody = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryBody");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "responseOptions");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final List<DiaryEntity> _result = new ArrayList<DiaryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiaryEntity _item;
        final String _tmpDiaryNid;
        if (_cursor.isNull(_cursorIndexOfDiaryNid)) {
          _tmpDiaryNid = null;
        } else {
          _tmpDiaryNid = _cursor.getString(_cursorIndexOfDiaryNid);
        }
        final String _tmpDiaryTitle;
        if (_cursor.isNull(_cursorIndexOfDiaryTitle)) {
          _tmpDiaryTitle = null;
        } else {
          _tmpDiaryTitle = _cursor.getString(_cursorIndexOfDiaryTitle);
        }
        final String _tmpDiaryBody;
        if (_cursor.isNull(_cursorIndexOfDiaryBody)) {
          _tmpDiaryBody = null;
        } else {
          _tmpDiaryBody = _cursor.getString(_cursorIndexOfDiaryBody);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpDueDate;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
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
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final String _tmpResponseOptions;
        if (_cursor.isNull(_cursorIndexOfResponseOptions)) {
          _tmpResponseOptions = null;
        } else {
          _tmpResponseOptions = _cursor.getString(_cursorIndexOfResponseOptions);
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
        _item = new DiaryEntity(_tmpDiaryNid,_tmpDiaryTitle,_tmpDiaryBody,_tmpPostedOn,_tmpDueDate,_tmpAttachment,_tmpAttachmentType,_tmpResponse,_tmpResponseOptions,_tmpTimestamp,_tmpChildNid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DiaryEntity getTimeStamp() {
    final String _sql = "SELECT * FROM Diary_Table ORDER BY timestamp DESC LIMIT 1";
    // The query has no placeholders, so zero arguments are bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDiaryNid = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryNid");
      final int _cursorIndexOfDiaryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryTitle");
      final int _cursorIndexOfDiaryBody = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryBody");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "responseOptions");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final DiaryEntity _result;
      // Only the first row is read; LIMIT 1 means there is at most one.
      if(_cursor.moveToFirst()) {
        final String _tmpDiaryNid;
        if (_cursor.isNull(_cursorIndexOfDiaryNid)) {
          _tmpDiaryNid = null;
        } else {
          _tmpDiaryNid = _cursor.getString(_cursorIndexOfDiaryNid);
        }
        final String _tmpDiaryTitle;
        if (_cursor.isNull(_cursorIndexOfDiaryTitle)) {
          _tmpDiaryTitle = null;
        } else {
          _tmpDiaryTitle = _cursor.getString(_cursorIndexOfDiaryTitle);
        }
        final String _tmpDiaryBody;
        if (_cursor.isNull(_cursorIndexOfDiaryBody)) {
          _tmpDiaryBody = null;
        } else {
          _tmpDiaryBody = _cursor.getString(_cursorIndexOfDiaryBody);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpDueDate;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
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
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final String _tmpResponseOptions;
        if (_cursor.isNull(_cursorIndexOfResponseOptions)) {
          _tmpResponseOptions = null;
        } else {
          _tmpResponseOptions = _cursor.getString(_cursorIndexOfResponseOptions);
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
        // Uses the same column-to-parameter order as the list queries.
        _result = new DiaryEntity(_tmpDiaryNid,_tmpDiaryTitle,_tmpDiaryBody,_tmpPostedOn,_tmpDueDate,_tmpAttachment,_tmpAttachmentType,_tmpResponse,_tmpResponseOptions,_tmpTimestamp,_tmpChildNid);
      } else {
        // On an empty table the caller receives null and must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converter classes this DAO needs; there are none, because every column maps
  // straight to a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
