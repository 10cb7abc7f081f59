/*
 * Implements DrsDao against a RoomDatabase using SQL strings. Two insertion adapters bind entity
 * fields to INSERT OR REPLACE statements. Each query binds student_nid, runs a cursor and turns
 * every row back into an entity. Inserts run inside a transaction, so a whole list is written or
 * none of it is. Queries take a pooled statement, and they close the cursor and release the
 * statement in a finally block.
 */
package com.brirovo.modern_academy.Native.DailyReport;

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
public final class DrsDao_Impl implements DrsDao {
  // The database that every insert and query in this class runs against; both insertion adapters
  // are built on it.
  private final RoomDatabase __db;

  // Prepared once for this DAO and reused for each row of an insert.
  private final EntityInsertionAdapter<DailyReportEntity> __insertionAdapterOfDailyReportEntity;

  private final EntityInsertionAdapter<DrsFoodMenuEntity> __insertionAdapterOfDrsFoodMenuEntity;

  public DrsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyReportEntity = new EntityInsertionAdapter<DailyReportEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes: drs_nid is 1 and student_nid is 8,
        // matching bind below.
        return "INSERT OR REPLACE INTO `Daily_Report` (`drs_nid`,`drs_title`,`posted_on`,`drs_body`,`food_menu`,`timestamp`,`child_nid`,`student_nid`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReportEntity value) {
        // Each field binds as SQL NULL when it is null and as text otherwise; the same pattern
        // repeats for all eight columns.
        if (value.drs_nid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.drs_nid);
        }
        if (value.drs_title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.drs_title);
        }
        if (value.posted_on == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.posted_on);
        }
        if (value.drs_body == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.drs_body);
        }
        if (value.food_menu == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.food_menu);
        }
        if (value.timestamp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.timestamp);
        }
        if (value.child_nid == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.child_nid);
        }
        if (value.student_nid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.student_nid);
        }
      }
    };
    this.__insertionAdapterOfDrsFoodMenuEntity = new EntityInsertionAdapter<DrsFoodMenuEntity>(__db) {
      @Override
      public String createQuery() {
        // Keyed by student_nid, so inserting a menu for a child who already has one replaces that
        // row.
        return "INSERT OR REPLACE INTO `Drs_Food_Menu` (`food_menu`,`student_nid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrsFoodMenuEntity value) {
        if (value.food_menu == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.food_menu);
        }
        if (value.student_nid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.student_nid);
        }
      }
    };
  }

  @Override
  public void insertDrs(final List<DailyReportEntity> dailyReportEntityList) {
    // Checks that no suspending transaction is active before this blocking call starts its own.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any row throws, endTransaction runs without
    // setTransactionSuccessful and every row of this call is rolled back; for example, if the
    // third of three reports fails, none of the three is stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyReportEntity.insert(dailyReportEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DailyReportEntity getDrsTimestamp(final String student_nid) {
    final String _sql = "SELECT * FROM Daily_Report WHERE student_nid = ? ORDER BY timestamp DESC LIMIT 1";
    // Takes a statement with one argument slot from Room's pool; it must be released afterwards,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null student_nid binds NULL, and "student_nid = NULL" is never true in SQL, so the query
    // then finds no row and the method returns null.
    if (student_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student_nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfDrsNid = CursorUtil.getColumnIndexOrThrow(_cursor, "drs_nid");
      final int _cursorIndexOfDrsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "drs_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfDrsBody = CursorUtil.getColumnIndexOrThrow(_cursor, "drs_body");
      final int _cursorIndexOfFoodMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "food_menu");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
      final DailyReportEntity _result;
      // LIMIT 1 gives at most one row, the largest timestamp in text order; with no stored report,
      // moveToFirst is false and the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpDrsNid;
        // An SQL NULL becomes a Java null and any other value is read as a string; every column
        // below follows this rule.
        if (_cursor.isNull(_cursorIndexOfDrsNid)) {
          _tmpDrsNid = null;
        } else {
          _tmpDrsNid = _cursor.getString(_cursorIndexOfDrsNid);
        }
        final String _tmpDrsTitle;
        if (_cursor.isNull(_cursorIndexOfDrsTitle)) {
          _tmpDrsTitle = null;
        } else {
          _tmpDrsTitle = _cursor.getString(_cursorIndexOfDrsTitle);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpDrsBody;
        if (_cursor.isNull(_cursorIndexOfDrsBody)) {
          _tmpDrsBody = null;
        } else {
          _tmpDrsBody = _cursor.getString(_cursorIndexOfDrsBody);
        }
        final String _tmpFoodMenu;
        if (_cursor.isNull(_cursorIndexOfFoodMenu)) {
          _tmpFoodMenu = null;
        } else {
          _tmpFoodMenu = _cursor.getString(_cursorIndexOfFoodMenu);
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
        final String _tmpStudentNid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        // Built through the constructor, with arguments in the table's column order.
        _result = new DailyReportEntity(_tmpDrsNid,_tmpDrsTitle,_tmpPostedOn,_tmpDrsBody,_tmpFoodMenu,_tmpTimestamp,_tmpChildNid,_tmpStudentNid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DailyReportEntity> getDrs(final String student_nid) {
    final String _sql = "SELECT * FROM Daily_Report WHERE student_nid = ? ORDER BY timestamp DESC";
    // Same binding and null rule as getDrsTimestamp, but every matching row is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (student_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student_nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDrsNid = CursorUtil.getColumnIndexOrThrow(_cursor, "drs_nid");
      final int _cursorIndexOfDrsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "drs_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfDrsBody = CursorUtil.getColumnIndexOrThrow(_cursor, "drs_body");
      final int _cursorIndexOfFoodMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "food_menu");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
      // Sized from the row count; the result is an empty list, never null, when nothing matches.
      final List<DailyReportEntity> _result = new ArrayList<DailyReportEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final DailyReportEntity _item;
        final String _tmpDrsNid;
        if (_cursor.isNull(_cursorIndexOfDrsNid)) {
          _tmpDrsNid = null;
        } else {
          _tmpDrsNid = _cursor.getString(_cursorIndexOfDrsNid);
        }
        final String _tmpDrsTitle;
        if (_cursor.isNull(_cursorIndexOfDrsTitle)) {
          _tmpDrsTitle = null;
        } else {
          _tmpDrsTitle = _cursor.getString(_cursorIndexOfDrsTitle);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpDrsBody;
        if (_cursor.isNull(_cursorIndexOfDrsBody)) {
          _tmpDrsBody = null;
        } else {
          _tmpDrsBody = _cursor.getString(_cursorIndexOfDrsBody);
        }
        final String _tmpFoodMenu;
        if (_cursor.isNull(_cursorIndexOfFoodMenu)) {
          _tmpFoodMenu = null;
        } else {
          _tmpFoodMenu = _cursor.getString(_cursorIndexOfFoodMenu);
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
        final String _tmpStudentNid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        _item = new DailyReportEntity(_tmpDrsNid,_tmpDrsTitle,_tmpPostedOn,_tmpDrsBody,_tmpFoodMenu,_tmpTimestamp,_tmpChildNid,_tmpStudentNid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertDrsFoodMenu(final List<DrsFoodMenuEntity> drsFoodMenuEntityList) {
    __db.assertNotSuspendingTransaction();
    // Same all-or-nothing transaction as insertDrs, applied to the menu rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDrsFoodMenuEntity.insert(drsFoodMenuEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DrsFoodMenuEntity> getDrsFoodMenu(final String student_nid) {
    // There is no ORDER BY, because student_nid is this table's primary key, so at most one row
    // can match.
    final String _sql = "SELECT * FROM Drs_Food_Menu WHERE student_nid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (student_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student_nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFoodMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "food_menu");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
      final List<DrsFoodMenuEntity> _result = new ArrayList<DrsFoodMenuEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DrsFoodMenuEntity _item;
        final String _tmpFoodMenu;
        if (_cursor.isNull(_cursorIndexOfFoodMenu)) {
          _tmpFoodMenu = null;
        } else {
          _tmpFoodMenu = _cursor.getString(_cursorIndexOfFoodMenu);
        }
        final String _tmpStudentNid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        _item = new DrsFoodMenuEntity(_tmpFoodMenu,_tmpStudentNid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is a String that SQLite stores as text without conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
