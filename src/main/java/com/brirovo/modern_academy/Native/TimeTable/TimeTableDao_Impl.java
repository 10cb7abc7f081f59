/*
 * Carries out the time table DAO on a RoomDatabase with its own SQL. The insert binds six entity
 * fields into an INSERT OR REPLACE statement and runs the whole list in one transaction. Each read
 * binds the child id into a pooled one-argument query, finds the six columns by name, maps SQL
 * NULL to null and builds entities in the constructor's argument order. Cursor and statement are
 * closed and released in finally blocks, even when reading throws.
 */
package com.brirovo.modern_academy.Native.TimeTable;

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
public final class TimeTableDao_Impl implements TimeTableDao {
  private final RoomDatabase __db;

  // Builds and binds one insert per entity from the SQL that createQuery returns.
  private final EntityInsertionAdapter<TimeTableEntity> __insertionAdapterOfTimeTableEntity;

  public TimeTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeTableEntity = new EntityInsertionAdapter<TimeTableEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indexes 1 to 6 used in bind.
        return "INSERT OR REPLACE INTO `Time_Table` (`tt_nid`,`tt_title`,`posted_on`,`tt_body`,`timestamp`,`child_nid`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeTableEntity value) {
        // Each field that is null is bound as SQL NULL instead of being passed to bindString.
        if (value.getTt_nid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTt_nid());
        }
        if (value.getTt_title() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTt_title());
        }
        if (value.getPosted_on() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPosted_on());
        }
        if (value.getTt_body() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTt_body());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimestamp());
        }
        if (value.getChild_nid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChild_nid());
        }
      }
    };
  }

  @Override
  public void insertTimeTable(final List<TimeTableEntity> timeTableEntityList) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so no
    // row of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimeTableEntity.insert(timeTableEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TimeTableEntity> getTimeTable(final String child_nid) {
    final String _sql = "SELECT * FROM Time_Table WHERE child_nid=? ORDER BY timestamp DESC";
    // One argument slot, for child_nid; released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null child id binds NULL, and child_nid = NULL matches no row in SQL, so the result is an
    // empty list.
    if (child_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, child_nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name; a missing column throws before any row is
      // read.
      final int _cursorIndexOfTtNid = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_nid");
      final int _cursorIndexOfTtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfTtBody = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_body");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      // Sized to the row count up front.
      final List<TimeTableEntity> _result = new ArrayList<TimeTableEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TimeTableEntity _item;
        final String _tmpTt_nid;
        if (_cursor.isNull(_cursorIndexOfTtNid)) {
          _tmpTt_nid = null;
        } else {
          _tmpTt_nid = _cursor.getString(_cursorIndexOfTtNid);
        }
        final String _tmpTt_title;
        if (_cursor.isNull(_cursorIndexOfTtTitle)) {
          _tmpTt_title = null;
        } else {
          _tmpTt_title = _cursor.getString(_cursorIndexOfTtTitle);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpTt_body;
        if (_cursor.isNull(_cursorIndexOfTtBody)) {
          _tmpTt_body = null;
        } else {
          _tmpTt_body = _cursor.getString(_cursorIndexOfTtBody);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpChild_nid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChild_nid = null;
        } else {
          _tmpChild_nid = _cursor.getString(_cursorIndexOfChildNid);
        }
        // Same argument order as the insert columns: tt_nid, tt_title, posted_on, tt_body,
        // timestamp, child_nid.
        _item = new TimeTableEntity(_tmpTt_nid,_tmpTt_title,_tmpPosted_on,_tmpTt_body,_tmpTimestamp,_tmpChild_nid);
        _result.add(_item);
      }
      // An empty list, never null, when no row matches.
      return _result;
    } finally {
      // Runs on return and on exceptions, so the cursor never stays open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TimeTableEntity getTimeStamp(final String child_nid) {
    // LIMIT 1 leaves only the row with the greatest timestamp under this ordering.
    final String _sql = "SELECT * FROM Time_Table WHERE child_nid=? ORDER BY timestamp DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (child_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, child_nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTtNid = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_nid");
      final int _cursorIndexOfTtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfTtBody = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_body");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final TimeTableEntity _result;
      // No row: the method returns null, which setTimeStampToApiUrl treats as nothing stored.
      if(_cursor.moveToFirst()) {
        final String _tmpTt_nid;
        if (_cursor.isNull(_cursorIndexOfTtNid)) {
          _tmpTt_nid = null;
        } else {
          _tmpTt_nid = _cursor.getString(_cursorIndexOfTtNid);
        }
        final String _tmpTt_title;
        if (_cursor.isNull(_cursorIndexOfTtTitle)) {
          _tmpTt_title = null;
        } else {
          _tmpTt_title = _cursor.getString(_cursorIndexOfTtTitle);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpTt_body;
        if (_cursor.isNull(_cursorIndexOfTtBody)) {
          _tmpTt_body = null;
        } else {
          _tmpTt_body = _cursor.getString(_cursorIndexOfTtBody);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpChild_nid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChild_nid = null;
        } else {
          _tmpChild_nid = _cursor.getString(_cursorIndexOfChildNid);
        }
        _result = new TimeTableEntity(_tmpTt_nid,_tmpTt_title,_tmpPosted_on,_tmpTt_body,_tmpTimestamp,_tmpChild_nid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO uses no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
