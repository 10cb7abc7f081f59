/*
 * Stores and reads rows of student_dashboard_other_setting for the settings DAO. A list insert
 * writes every entity with INSERT OR REPLACE inside a single transaction. The lookup reads one
 * column for one student through a pooled query that is released in a finally block.
 */
package com.brirovo.modern_academy.Native.StudentDasboard;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentDashboardOtherSettingDao_Impl implements StudentDashboardOtherSettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StudentDashboardOtherSettingEntity> __insertionAdapterOfStudentDashboardOtherSettingEntity;

  public StudentDashboardOtherSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentDashboardOtherSettingEntity = new EntityInsertionAdapter<StudentDashboardOtherSettingEntity>(__db) {
      @Override
      public String createQuery() {
        // student_nid is the primary key, so a second setting for the same child replaces the
        // first.
        return "INSERT OR REPLACE INTO `student_dashboard_other_setting` (`student_nid`,`core_food_menu`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentDashboardOtherSettingEntity value) {
        if (value.student_nid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.student_nid);
        }
        if (value.core_food_menu == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.core_food_menu);
        }
      }
    };
  }

  @Override
  public void insertSetting(final List<StudentDashboardOtherSettingEntity> settingEntityList) {
    __db.assertNotSuspendingTransaction();
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentDashboardOtherSettingEntity.insert(settingEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getCoreFoodMenuSetting(final String studentNid) {
    final String _sql = "SELECT core_food_menu FROM student_dashboard_other_setting WHERE student_nid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which never equals any student_nid, so the result is null.
    if (studentNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentNid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // The query selects one column, so index 0 is core_food_menu, and only the first row is
      // read. A missing row and a NULL value both give null, so callers cannot tell them apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because both columns are plain Strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
