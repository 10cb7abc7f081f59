/*
 * Runs LoginDao's SQL on the RoomDatabase it is given. Two insertion adapters keep prepared INSERT
 * OR REPLACE statements and bind each entity's fields by position; each insert wraps its whole
 * list in one transaction. Each read acquires a pooled RoomSQLiteQuery, maps cursor columns by
 * name into entity constructors, and closes and releases both in finally. getLoginDetails adds one
 * child query per parent row through getChildrenOfParent. CoolgRoomDB_Impl.loginDao() creates one
 * instance per database.
 */
package com.brirovo.modern_academy.Native.UserAuthentication;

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

/**
 * Room implementation of LoginDao; a parent's children are read from only_child by uid, as Room
 * fills a relation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginDao_Impl implements LoginDao {
  // Every query, transaction and adapter in this class works through this database.
  private final RoomDatabase __db;

  // Holds the login_parent insert statement; the adapter rebinds it for each element of a list.
  private final EntityInsertionAdapter<LoginEntityParent> __insertionAdapterOfLoginEntityParent;

  private final EntityInsertionAdapter<OnlyChildEntity> __insertionAdapterOfOnlyChildEntity;

  public LoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginEntityParent = new EntityInsertionAdapter<LoginEntityParent>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row whose uid already exists before inserting. Signing in twice as
        // uid u1 therefore leaves one row, holding the newer username and password.
        return "INSERT OR REPLACE INTO `login_parent` (`uid`,`username`,`password`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginEntityParent value) {
        // Bind positions 1 to 3 follow the column list in createQuery; changing one without the
        // other puts values in the wrong columns. uid is NOT NULL with no default, so SQLite
        // rejects a null uid even under OR REPLACE.
        if (value.uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uid);
        }
        if (value.username == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.username);
        }
        if (value.password == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.password);
        }
      }
    };
    // Holds the only_child insert statement, whose seven placeholders are bound again for each
    // element.
    this.__insertionAdapterOfOnlyChildEntity = new EntityInsertionAdapter<OnlyChildEntity>(__db) {
      @Override
      public String createQuery() {
        // only_child rows are replaced by nid, so a child sent again under another uid moves to
        // that parent.
        return "INSERT OR REPLACE INTO `only_child` (`nid`,`uid`,`name`,`studentClass`,`schoolName`,`photo`,`school_profile_cover`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlyChildEntity value) {
        // Positions 1 to 7 match the seven columns named in the only_child insert, in the same
        // order.
        if (value.nid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.nid);
        }
        // A null uid is stored as NULL. Such a child never comes back from getChildrenOfParent,
        // since uid = NULL is never true in SQL.
        if (value.uid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uid);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.studentClass == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.studentClass);
        }
        if (value.schoolName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.schoolName);
        }
        if (value.photo == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.photo);
        }
        if (value.school_profile_cover == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.school_profile_cover);
        }
      }
    };
  }

  @Override
  public void insertParent(final List<LoginEntityParent> loginEntityParentList) {
    // This is Room's check that the blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If the second of three rows fails,
    // setTransactionSuccessful is skipped and endTransaction rolls back the first row as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginEntityParent.insert(loginEntityParentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LoginEntityParent> getLoginDetails() {
    final String _sql = "SELECT * FROM login_parent";
    // The query has no placeholders, so zero bind arguments. The statement comes from a shared
    // pool and goes back there on release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final List<LoginEntityParent> _result = new ArrayList<LoginEntityParent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoginEntityParent _item;
        final String _tmpUid;
        // Each column is checked for NULL first, so a NULL cell becomes a null field.
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _item = new LoginEntityParent(_tmpUid,_tmpUsername,_tmpPassword);
        _result.add(_item);
      }
      // Children are loaded after the parent cursor is fully read, with one query per parent: two
      // stored parents mean three queries in all.
      for (LoginEntityParent _parent : _result) {
        _parent.loginEntityChildList = getChildrenOfParent(_parent.uid);
      }
      return _result;
    } finally {
      // This runs even when mapping throws. After release, Room may reuse the pooled statement, so
      // it must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertChild(final List<OnlyChildEntity> onlyChildEntityList) {
    __db.assertNotSuspendingTransaction();
    // Same all-or-nothing transaction as insertParent, here for only_child rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOnlyChildEntity.insert(onlyChildEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OnlyChildEntity> getChildDetails(final String studentNid) {
    final String _sql = "SELECT * FROM only_child WHERE nid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null nid binds NULL, and nid = NULL matches no row, so the result is an empty list rather
    // than an error.
    if (studentNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentNid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStudentClass = CursorUtil.getColumnIndexOrThrow(_cursor, "studentClass");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfSchoolProfileCover = CursorUtil.getColumnIndexOrThrow(_cursor, "school_profile_cover");
      // Rows are mapped exactly as in getChildrenOfParent, in the constructor's order: nid, uid,
      // name, studentClass, schoolName, photo, school_profile_cover.
      final List<OnlyChildEntity> _result = new ArrayList<OnlyChildEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OnlyChildEntity _item;
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStudentClass;
        if (_cursor.isNull(_cursorIndexOfStudentClass)) {
          _tmpStudentClass = null;
        } else {
          _tmpStudentClass = _cursor.getString(_cursorIndexOfStudentClass);
        }
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final String _tmpSchoolProfileCover;
        if (_cursor.isNull(_cursorIndexOfSchoolProfileCover)) {
          _tmpSchoolProfileCover = null;
        } else {
          _tmpSchoolProfileCover = _cursor.getString(_cursorIndexOfSchoolProfileCover);
        }
        // Builds one entity per row; with nid as primary key, this loop runs at most once.
        _item = new OnlyChildEntity(_tmpNid,_tmpUid,_tmpName,_tmpStudentClass,_tmpSchoolName,_tmpPhoto,_tmpSchoolProfileCover);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every only_child row whose uid equals the given uid, in whatever order SQLite returns
  // them, since there is no ORDER BY. getLoginDetails calls it once per parent to fill
  // loginEntityChildList.
  private List<OnlyChildEntity> getChildrenOfParent(final String uid) {
    final String _sql = "SELECT * FROM only_child WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid gives an empty list, for the same reason as a null nid in getChildDetails.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStudentClass = CursorUtil.getColumnIndexOrThrow(_cursor, "studentClass");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfSchoolProfileCover = CursorUtil.getColumnIndexOrThrow(_cursor, "school_profile_cover");
      final List<OnlyChildEntity> _result = new ArrayList<OnlyChildEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OnlyChildEntity _item;
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStudentClass;
        if (_cursor.isNull(_cursorIndexOfStudentClass)) {
          _tmpStudentClass = null;
        } else {
          _tmpStudentClass = _cursor.getString(_cursorIndexOfStudentClass);
        }
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final String _tmpSchoolProfileCover;
        if (_cursor.isNull(_cursorIndexOfSchoolProfileCover)) {
          _tmpSchoolProfileCover = null;
        } else {
          _tmpSchoolProfileCover = _cursor.getString(_cursorIndexOfSchoolProfileCover);
        }
        _item = new OnlyChildEntity(_tmpNid,_tmpUid,_tmpName,_tmpStudentClass,_tmpSchoolName,_tmpPhoto,_tmpSchoolProfileCover);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column is a String, so this DAO needs no type converters.
  // CoolgRoomDB_Impl.getRequiredTypeConverters reports this empty list for LoginDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
