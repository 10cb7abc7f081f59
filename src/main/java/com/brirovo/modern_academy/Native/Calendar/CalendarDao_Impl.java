/*
 * Implements CalendarDao on a RoomDatabase for the calendar table. Writes go through one insertion
 * adapter, which binds each CalendarEntity field to its column and replaces conflicting rows. Each
 * read acquires a pooled query and runs it directly. Column positions are looked up by name, and
 * each row is rebuilt as a CalendarEntity: the constructor fills the text fields, then setId and
 * setSelected fill the rest. Every read closes its cursor and releases its query in a finally
 * block, so the pooled statement goes back to the pool even when mapping throws.
 */
package com.brirovo.modern_academy.Native.Calendar;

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
public final class CalendarDao_Impl implements CalendarDao {
  // Database that every method runs against; it supplies the transactions and query execution used
  // below.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert call, so its compiled statement is
  // shared.
  private final EntityInsertionAdapter<CalendarEntity> __insertionAdapterOfCalendarEntity;

  public CalendarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarEntity = new EntityInsertionAdapter<CalendarEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so an entity whose id was never set is stored as
        // a new row instead of replacing row 0. With an integer primary key, SQLite then picks the
        // id. OR REPLACE makes a row that collides on a key overwrite the stored one.
        return "INSERT OR REPLACE INTO `calendar` (`id`,`eventId`,`title`,`startDate`,`description`,`endDate`,`timestamp`,`childNid`,`colorCode`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarEntity value) {
        // Parameter positions follow the column order of the INSERT above: 1 is id, 2 is eventId,
        // and so on up to 10 for isSelected.
        stmt.bindLong(1, value.id);
        // Each text field is checked for null and bound as SQL NULL instead of being passed to
        // bindString.
        if (value.eventId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.eventId);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.startDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.startDate);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.endDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.endDate);
        }
        if (value.timestamp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.timestamp);
        }
        if (value.childNid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.childNid);
        }
        if (value.colorCode == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.colorCode);
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; reads turn any nonzero value back into true.
        _tmp = value.isSelected ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
  }

  @Override
  public void insertCalendar(final List<CalendarEntity> calendarEntityList) {
    // Fails fast if the calling thread is inside a suspending transaction, where this blocking
    // call must not run.
    __db.assertNotSuspendingTransaction();
    // Every row in the list is written in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back, so either all rows are
    // kept or none are. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarEntity.insert(calendarEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CalendarEntity> getCalendarList(final String studentNid) {
    // LIKE makes studentNid a pattern: % and _ in it act as wildcards, and SQLite compares ASCII
    // letters without case. A plain id such as "123" therefore matches only "123".
    final String _sql = "SELECT * FROM calendar WHERE childNid LIKE ? ";
    // Takes a pooled statement with one argument slot; the finally block below returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null studentNid is bound as NULL. "childNid LIKE NULL" is never true, so the method then
    // returns an empty list.
    if (studentNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentNid);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop. getColumnIndexOrThrow fails at once if
      // the table lacks a column the entity needs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      // Sized to the row count up front; an empty result gives an empty list, never null.
      final List<CalendarEntity> _result = new ArrayList<CalendarEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CalendarEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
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
        final String _tmpColorCode;
        if (_cursor.isNull(_cursorIndexOfColorCode)) {
          _tmpColorCode = null;
        } else {
          _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        // The constructor takes only the eight text fields, so id and isSelected are set right
        // after.
        _item = new CalendarEntity(_tmpEventId,_tmpTitle,_tmpStartDate,_tmpDescription,_tmpEndDate,_tmpTimestamp,_tmpChildNid,_tmpColorCode);
        _item.setId(_tmpId);
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception from the mapping, so neither the cursor nor the
      // pooled statement leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CalendarEntity getTimeStamp() {
    // timestamp is stored as text, so DESC orders it as strings: "9" sorts above "10". The newest
    // row is found correctly only when every timestamp has the same width.
    final String _sql = "SELECT * FROM calendar ORDER BY timestamp DESC LIMIT 1";
    // Zero argument slots, since this query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final CalendarEntity _result;
      // On an empty table moveToFirst is false, and the method returns null instead of an entity.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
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
        final String _tmpColorCode;
        if (_cursor.isNull(_cursorIndexOfColorCode)) {
          _tmpColorCode = null;
        } else {
          _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _result = new CalendarEntity(_tmpEventId,_tmpTitle,_tmpStartDate,_tmpDescription,_tmpEndDate,_tmpTimestamp,_tmpChildNid,_tmpColorCode);
        _result.setId(_tmpId);
        _result.setSelected(_tmpIsSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to a String, int or boolean, which need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
