/*
 * Persists newsletter rows in the News_Letter table through Room and reads them back for one
 * child. The constructor builds one insertion adapter that binds an entity's eight String fields
 * to the insert statement's placeholders, and insertNewsLetter runs it over a whole list inside a
 * single transaction. getNewsLetter returns every row with a given child_nid, newest first.
 * getTimeStamp runs the same filter and order but keeps only the first row, or null. Both reads
 * bind the id, map columns by name into new entities, and free the cursor and pooled statement in
 * finally blocks.
 */
package com.brirovo.modern_academy.Native.NewsLetter;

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
public final class NewsLetterDao_Impl implements NewsLetterDao {
  // The database shared by all three operations; Room's beginTransaction and query calls reject
  // the main thread unless the database was built to allow it.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insertNewsLetter call; it compiles the SQL
  // from createQuery and calls bind once for each entity.
  private final EntityInsertionAdapter<NewsLetterEntity> __insertionAdapterOfNewsLetterEntity;

  // Only stores the database and builds the adapter; no SQL runs here.
  public NewsLetterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsLetterEntity = new EntityInsertionAdapter<NewsLetterEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose primary key, ni_nid, already exists is deleted and
        // rewritten, so a letter sent again replaces its stored copy.
        return "INSERT OR REPLACE INTO `News_Letter` (`ni_nid`,`nl_title`,`posted_on`,`nl_body`,`attachment`,`attachment_type`,`timestamp`,`child_nid`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 8 follow the column order in createQuery, so the getter order here must
      // match that list; a null field is bound with bindNull so its column gets SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, NewsLetterEntity value) {
        if (value.getNi_nid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNi_nid());
        }
        if (value.getNl_title() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNl_title());
        }
        if (value.getPosted_on() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPosted_on());
        }
        if (value.getNl_body() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNl_body());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttachment());
        }
        if (value.getAttachment_type() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttachment_type());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimestamp());
        }
        if (value.getChild_nid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChild_nid());
        }
      }
    };
  }

  // Writes the whole list atomically: if any row throws, setTransactionSuccessful is skipped and
  // endTransaction rolls back every row already written in this call. An empty list commits a
  // transaction that changes nothing.
  @Override
  public void insertNewsLetter(final List<NewsLetterEntity> questionList) {
    // Room's guard that this blocking call is not made while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsLetterEntity.insert(questionList);
      // Must follow the insert and come before endTransaction; without this mark, endTransaction
      // discards the writes.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a new list, empty when nothing matches. Rows are ordered by comparing the timestamp
  // strings as text, so numbers order correctly only when they have the same number of digits:
  // "999" sorts above "1000". A null child_nid binds NULL, and child_nid=NULL is never true in
  // SQL, so the result is empty.
  @Override
  public List<NewsLetterEntity> getNewsLetter(final String child_nid) {
    final String _sql = "SELECT * FROM News_Letter WHERE child_nid=? ORDER BY timestamp DESC";
    // A pooled statement sized for one argument; it must be released, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (child_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, child_nid);
    }
    __db.assertNotSuspendingTransaction();
    // The null argument passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once, before the loop, so the column order of SELECT *
      // does not matter; a column missing from the table throws here instead of reading the wrong
      // data.
      final int _cursorIndexOfNiNid = CursorUtil.getColumnIndexOrThrow(_cursor, "ni_nid");
      final int _cursorIndexOfNlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "nl_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfNlBody = CursorUtil.getColumnIndexOrThrow(_cursor, "nl_body");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      // getCount gives the row count up front, so the list is sized once.
      final List<NewsLetterEntity> _result = new ArrayList<NewsLetterEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // returns false after the last.
      while (_cursor.moveToNext()) {
        final NewsLetterEntity _item;
        final String _tmpNi_nid;
        // Every column is checked with isNull first, so a NULL value reaches the entity as Java
        // null.
        if (_cursor.isNull(_cursorIndexOfNiNid)) {
          _tmpNi_nid = null;
        } else {
          _tmpNi_nid = _cursor.getString(_cursorIndexOfNiNid);
        }
        final String _tmpNl_title;
        if (_cursor.isNull(_cursorIndexOfNlTitle)) {
          _tmpNl_title = null;
        } else {
          _tmpNl_title = _cursor.getString(_cursorIndexOfNlTitle);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpNl_body;
        if (_cursor.isNull(_cursorIndexOfNlBody)) {
          _tmpNl_body = null;
        } else {
          _tmpNl_body = _cursor.getString(_cursorIndexOfNlBody);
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
        // Arguments follow the entity constructor's parameter order, which is the same order as
        // the columns bound on insert.
        _item = new NewsLetterEntity(_tmpNi_nid,_tmpNl_title,_tmpPosted_on,_tmpNl_body,_tmpAttachment,_tmpAttachment_type,_tmpTimestamp,_tmpChild_nid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the statement returned to the
      // pool on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the whole entity of the child's newest row under the same text ordering as
  // getNewsLetter, so it matches the first element of that list; null when the child has no rows
  // or child_nid is null.
  @Override
  public NewsLetterEntity getTimeStamp(final String child_nid) {
    final String _sql = "SELECT * FROM News_Letter WHERE child_nid=? ORDER BY timestamp DESC LIMIT 1 ";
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
      final int _cursorIndexOfNiNid = CursorUtil.getColumnIndexOrThrow(_cursor, "ni_nid");
      final int _cursorIndexOfNlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "nl_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfNlBody = CursorUtil.getColumnIndexOrThrow(_cursor, "nl_body");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final NewsLetterEntity _result;
      // moveToFirst is false on an empty result, which selects the null branch below.
      if(_cursor.moveToFirst()) {
        final String _tmpNi_nid;
        if (_cursor.isNull(_cursorIndexOfNiNid)) {
          _tmpNi_nid = null;
        } else {
          _tmpNi_nid = _cursor.getString(_cursorIndexOfNiNid);
        }
        final String _tmpNl_title;
        if (_cursor.isNull(_cursorIndexOfNlTitle)) {
          _tmpNl_title = null;
        } else {
          _tmpNl_title = _cursor.getString(_cursorIndexOfNlTitle);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpNl_body;
        if (_cursor.isNull(_cursorIndexOfNlBody)) {
          _tmpNl_body = null;
        } else {
          _tmpNl_body = _cursor.getString(_cursorIndexOfNlBody);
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
        _result = new NewsLetterEntity(_tmpNi_nid,_tmpNl_title,_tmpPosted_on,_tmpNl_body,_tmpAttachment,_tmpAttachment_type,_tmpTimestamp,_tmpChild_nid);
      } else {
        // Callers must check for null before reading any field.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column maps to a String, so no type converter classes are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
