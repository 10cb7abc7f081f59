/*
 * Implements CoolgRoomDB on SQLite through Room's open-helper classes. createOpenHelper gives Room
 * a RoomOpenHelper whose delegate creates, drops and validates the twelve tables and writes the
 * schema identity hash. createInvalidationTracker names the same twelve tables for change
 * notification, clearAllTables empties them, and each DAO getter lazily builds one implementation
 * bound to this database. The table list repeats in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, and must match the @Database
 * entities, or a table ends up uncreated, unchecked, untracked or left uncleared.
 */
package com.brirovo.modern_academy.RoomDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.brirovo.modern_academy.Native.Calendar.CalendarDao;
import com.brirovo.modern_academy.Native.Calendar.CalendarDao_Impl;
import com.brirovo.modern_academy.Native.Classwork.ClassworkDao;
import com.brirovo.modern_academy.Native.Classwork.ClassworkDao_Impl;
import com.brirovo.modern_academy.Native.DailyReport.DrsDao;
import com.brirovo.modern_academy.Native.DailyReport.DrsDao_Impl;
import com.brirovo.modern_academy.Native.Diary.CommentDao;
import com.brirovo.modern_academy.Native.Diary.CommentDao_Impl;
import com.brirovo.modern_academy.Native.Diary.DiaryDao;
import com.brirovo.modern_academy.Native.Diary.DiaryDao_Impl;
import com.brirovo.modern_academy.Native.NewsLetter.NewsLetterDao;
import com.brirovo.modern_academy.Native.NewsLetter.NewsLetterDao_Impl;
import com.brirovo.modern_academy.Native.Notice.NoticeDao;
import com.brirovo.modern_academy.Native.Notice.NoticeDao_Impl;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardOtherSettingDao;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardOtherSettingDao_Impl;
import com.brirovo.modern_academy.Native.TimeTable.TimeTableDao;
import com.brirovo.modern_academy.Native.TimeTable.TimeTableDao_Impl;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginDao;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginDao_Impl;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginEntityParent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of CoolgRoomDB, in the form its annotation processor writes, kept by hand
 * because the processor does not run in this build: every table's schema and every DAO getter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoolgRoomDB_Impl extends CoolgRoomDB {
  // Each DAO slot is volatile and starts null. Its getter fills it at most once, so every caller
  // of loginDao(), for example, gets the same LoginDao_Impl for this database.
  private volatile LoginDao _loginDao;

  private volatile NoticeDao _noticeDao;

  private volatile StudentDashboardOtherSettingDao _settingDao;

  private volatile DiaryDao _diaryDao;

  private volatile CommentDao _commentDao;

  private volatile CalendarDao _calendarDao;

  private volatile TimeTableDao _timeTableDao;

  private volatile NewsLetterDao _newsLetterDao;

  private volatile DrsDao _drsDao;

  private volatile ClassworkDao _classworkDao;

  // Room calls this while the database is built. The delegate's version 1 must equal the @Database
  // version. The two strings after the delegate are the identity hash, identical to the one
  // createAllTables stores, and a second hash that RoomOpenHelper also accepts when it compares
  // the stored value on later opens; a stored hash matching neither stops the open.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every CREATE here must agree with the TableInfo built for the same table in
        // onValidateSchema: same column names, types, NOT NULL flags and key. In
        // common_notice_table, nid is the only NOT NULL column and the whole primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `common_notice_table` (`nid` TEXT NOT NULL, `title` TEXT, `posted_on` TEXT, `body` TEXT, `attachment` TEXT, `attachment_type` TEXT, `timestamp` TEXT, `child_nid` TEXT, `day` TEXT, `month` TEXT, `year` TEXT, PRIMARY KEY(`nid`))");
        // login_parent keys parents by uid. LoginDao_Impl names these columns explicitly in its
        // inserts, so their order here does not affect binding.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `login_parent` (`uid` TEXT NOT NULL, `username` TEXT, `password` TEXT, PRIMARY KEY(`uid`))");
        // only_child.uid has no REFERENCES clause, so SQLite never checks that a child's uid
        // exists in login_parent, and nothing cascades when a parent row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `only_child` (`nid` TEXT NOT NULL, `uid` TEXT, `name` TEXT, `studentClass` TEXT, `schoolName` TEXT, `photo` TEXT, `school_profile_cover` TEXT, PRIMARY KEY(`nid`))");
        // One settings row per student_nid, written by LoginActivity through settingDao;
        // core_food_menu may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `student_dashboard_other_setting` (`student_nid` TEXT NOT NULL, `core_food_menu` TEXT, PRIMARY KEY(`student_nid`))");
        // Diary entries are keyed by diaryNid; every other column may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Diary_Table` (`diaryNid` TEXT NOT NULL, `diaryTitle` TEXT, `diaryBody` TEXT, `postedOn` TEXT, `dueDate` TEXT, `attachment` TEXT, `attachmentType` TEXT, `response` TEXT, `responseOptions` TEXT, `timestamp` TEXT, `childNid` TEXT, PRIMARY KEY(`diaryNid`))");
        // Diary_Comment is keyed by cid, its third column. studentNid and nid come first but may
        // be NULL, so a comment is stored even without them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Diary_Comment` (`studentNid` TEXT, `nid` TEXT, `cid` TEXT NOT NULL, `body` TEXT, `posted_on` TEXT, `pcommid` TEXT, `timestamp` TEXT, `file` TEXT, `filename` TEXT, `author` TEXT, PRIMARY KEY(`cid`))");
        // calendar is the only table with a numeric key: INTEGER PRIMARY KEY AUTOINCREMENT lets
        // SQLite assign id and never reuse a value. isSelected is the only other NOT NULL column
        // and has no default, so every insert must give it a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calendar` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT, `title` TEXT, `startDate` TEXT, `description` TEXT, `endDate` TEXT, `timestamp` TEXT, `childNid` TEXT, `colorCode` TEXT, `isSelected` INTEGER NOT NULL)");
        // Time_Table's six columns are TimeTableEntity's six fields, in declaration order, keyed
        // by tt_nid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Time_Table` (`tt_nid` TEXT NOT NULL, `tt_title` TEXT, `posted_on` TEXT, `tt_body` TEXT, `timestamp` TEXT, `child_nid` TEXT, PRIMARY KEY(`tt_nid`))");
        // News_Letter is keyed by ni_nid; the title and body columns start with nl_.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `News_Letter` (`ni_nid` TEXT NOT NULL, `nl_title` TEXT, `posted_on` TEXT, `nl_body` TEXT, `attachment` TEXT, `attachment_type` TEXT, `timestamp` TEXT, `child_nid` TEXT, PRIMARY KEY(`ni_nid`))");
        // Daily_Report has its own key, drs_nid; student_nid here is an ordinary nullable column,
        // unlike in Drs_Food_Menu.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Daily_Report` (`drs_nid` TEXT NOT NULL, `drs_title` TEXT, `posted_on` TEXT, `drs_body` TEXT, `food_menu` TEXT, `timestamp` TEXT, `child_nid` TEXT, `student_nid` TEXT, PRIMARY KEY(`drs_nid`))");
        // Drs_Food_Menu keeps one food_menu per student_nid. The key is the second column, which
        // SQLite accepts because PRIMARY KEY names it explicitly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Drs_Food_Menu` (`food_menu` TEXT, `student_nid` TEXT NOT NULL, PRIMARY KEY(`student_nid`))");
        // Classwork_Table has 28 columns, all TEXT and all nullable except cw_nid;
        // commentModelList is a single TEXT column rather than a separate table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Classwork_Table` (`cw_nid` TEXT NOT NULL, `title` TEXT, `subject` TEXT, `assignmentType` TEXT, `posted_on` TEXT, `body` TEXT, `details` TEXT, `submission` TEXT, `attachment` TEXT, `attachment_type` TEXT, `child_nid` TEXT, `timestamp` TEXT, `status` TEXT, `postedByNid` TEXT, `commentValue` TEXT, `assessment_attachment` TEXT, `assessment_attachment_type` TEXT, `submitStatus` TEXT, `resubmitDueDate` TEXT, `submitAttachment` TEXT, `submitAttachmentType` TEXT, `returnAttachment` TEXT, `returnAttachmentType` TEXT, `answerKeyAttachment` TEXT, `answerKeyAttachmentType` TEXT, `uid` TEXT, `student_nid` TEXT, `commentModelList` TEXT, PRIMARY KEY(`cw_nid`))");
        // Creates Room's own room_master_table, which holds the identity hash row written next.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Stores the identity hash, the same string passed first to RoomOpenHelper, which compares
        // the stored value with its own hashes on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d12764412b694166941930aa6795660')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `common_notice_table`");
        _db.execSQL("DROP TABLE IF EXISTS `login_parent`");
        _db.execSQL("DROP TABLE IF EXISTS `only_child`");
        _db.execSQL("DROP TABLE IF EXISTS `student_dashboard_other_setting`");
        _db.execSQL("DROP TABLE IF EXISTS `Diary_Table`");
        _db.execSQL("DROP TABLE IF EXISTS `Diary_Comment`");
        _db.execSQL("DROP TABLE IF EXISTS `calendar`");
        _db.execSQL("DROP TABLE IF EXISTS `Time_Table`");
        _db.execSQL("DROP TABLE IF EXISTS `News_Letter`");
        _db.execSQL("DROP TABLE IF EXISTS `Daily_Report`");
        _db.execSQL("DROP TABLE IF EXISTS `Drs_Food_Menu`");
        _db.execSQL("DROP TABLE IF EXISTS `Classwork_Table`");
        // Builder callbacks hear of the destructive migration after the drops. getDatabase
        // registers none, so for its instance this loop does nothing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // There is nothing to restore after a migration, since no full-text tables exist.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, NOT NULL, position within the primary key (0 for none),
        // default value and origin; nid with true and 1 is NOT NULL and the first key column. The
        // map is keyed by name, so column order is never compared; the capacity 11 is the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsCommonNoticeTable = new HashMap<String, TableInfo.Column>(11);
        _columnsCommonNoticeTable.put("nid", new TableInfo.Column("nid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonNoticeTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonNoticeTable.put("posted_on", new TableInfo.Column("posted_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonNoticeTable.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonNoticeTable.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonNoticeTable.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonNoticeTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonNoticeTable.put("child_nid", new TableInfo.Column("child_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonNoticeTable.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonNoticeTable.put("month", new TableInfo.Column("month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonNoticeTable.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table here declares foreign keys or indexes, so each table gets two empty sets,
        // compared with whatever TableInfo.read finds in the file.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonNoticeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonNoticeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonNoticeTable = new TableInfo("common_notice_table", _columnsCommonNoticeTable, _foreignKeysCommonNoticeTable, _indicesCommonNoticeTable);
        // TableInfo.read asks the open database for this table's columns, foreign keys and
        // indexes, giving the description that equals compares against the expected one.
        final TableInfo _existingCommonNoticeTable = TableInfo.read(_db, "common_notice_table");
        // A table absent from the file also fails here, since the description read back then lists
        // no columns.
        if (! _infoCommonNoticeTable.equals(_existingCommonNoticeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "common_notice_table(com.brirovo.modern_academy.Native.Notice.NoticeEntity).\n"
                  + " Expected:\n" + _infoCommonNoticeTable + "\n"
                  + " Found:\n" + _existingCommonNoticeTable);
        }
        // login_parent must show uid as TEXT, NOT NULL, key position 1, and username and password
        // as nullable TEXT, as LoginEntityParent maps them.
        final HashMap<String, TableInfo.Column> _columnsLoginParent = new HashMap<String, TableInfo.Column>(3);
        _columnsLoginParent.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginParent.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginParent.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginParent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginParent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginParent = new TableInfo("login_parent", _columnsLoginParent, _foreignKeysLoginParent, _indicesLoginParent);
        final TableInfo _existingLoginParent = TableInfo.read(_db, "login_parent");
        // The failure message joins the table name with its entity class, then the expected and
        // found descriptions on separate lines.
        if (! _infoLoginParent.equals(_existingLoginParent)) {
          return new RoomOpenHelper.ValidationResult(false, "login_parent(com.brirovo.modern_academy.Native.UserAuthentication.LoginEntityParent).\n"
                  + " Expected:\n" + _infoLoginParent + "\n"
                  + " Found:\n" + _existingLoginParent);
        }
        // only_child has seven columns, with nid the sole key; uid stays nullable, matching the
        // NULL that LoginDao_Impl binds for a null field.
        final HashMap<String, TableInfo.Column> _columnsOnlyChild = new HashMap<String, TableInfo.Column>(7);
        _columnsOnlyChild.put("nid", new TableInfo.Column("nid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChild.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChild.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChild.put("studentClass", new TableInfo.Column("studentClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChild.put("schoolName", new TableInfo.Column("schoolName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChild.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChild.put("school_profile_cover", new TableInfo.Column("school_profile_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlyChild = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlyChild = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnlyChild = new TableInfo("only_child", _columnsOnlyChild, _foreignKeysOnlyChild, _indicesOnlyChild);
        final TableInfo _existingOnlyChild = TableInfo.read(_db, "only_child");
        // Because blocks run in sequence and return on the first mismatch, a failure here hides
        // any later difference in the remaining tables.
        if (! _infoOnlyChild.equals(_existingOnlyChild)) {
          return new RoomOpenHelper.ValidationResult(false, "only_child(com.brirovo.modern_academy.Native.UserAuthentication.OnlyChildEntity).\n"
                  + " Expected:\n" + _infoOnlyChild + "\n"
                  + " Found:\n" + _existingOnlyChild);
        }
        // Two columns, with student_nid as the key and core_food_menu nullable.
        final HashMap<String, TableInfo.Column> _columnsStudentDashboardOtherSetting = new HashMap<String, TableInfo.Column>(2);
        _columnsStudentDashboardOtherSetting.put("student_nid", new TableInfo.Column("student_nid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentDashboardOtherSetting.put("core_food_menu", new TableInfo.Column("core_food_menu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentDashboardOtherSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentDashboardOtherSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentDashboardOtherSetting = new TableInfo("student_dashboard_other_setting", _columnsStudentDashboardOtherSetting, _foreignKeysStudentDashboardOtherSetting, _indicesStudentDashboardOtherSetting);
        final TableInfo _existingStudentDashboardOtherSetting = TableInfo.read(_db, "student_dashboard_other_setting");
        if (! _infoStudentDashboardOtherSetting.equals(_existingStudentDashboardOtherSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "student_dashboard_other_setting(com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardOtherSettingEntity).\n"
                  + " Expected:\n" + _infoStudentDashboardOtherSetting + "\n"
                  + " Found:\n" + _existingStudentDashboardOtherSetting);
        }
        // Eleven Diary_Table columns; only diaryNid is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDiaryTable = new HashMap<String, TableInfo.Column>(11);
        _columnsDiaryTable.put("diaryNid", new TableInfo.Column("diaryNid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("diaryTitle", new TableInfo.Column("diaryTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("diaryBody", new TableInfo.Column("diaryBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("postedOn", new TableInfo.Column("postedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("attachmentType", new TableInfo.Column("attachmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("responseOptions", new TableInfo.Column("responseOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("childNid", new TableInfo.Column("childNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiaryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiaryTable = new TableInfo("Diary_Table", _columnsDiaryTable, _foreignKeysDiaryTable, _indicesDiaryTable);
        final TableInfo _existingDiaryTable = TableInfo.read(_db, "Diary_Table");
        if (! _infoDiaryTable.equals(_existingDiaryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "Diary_Table(com.brirovo.modern_academy.Native.Diary.DiaryEntity).\n"
                  + " Expected:\n" + _infoDiaryTable + "\n"
                  + " Found:\n" + _existingDiaryTable);
        }
        // Key position counts within the primary key, not the table: cid is the third column yet
        // has position 1, while studentNid and nid, listed first, have 0.
        final HashMap<String, TableInfo.Column> _columnsDiaryComment = new HashMap<String, TableInfo.Column>(10);
        _columnsDiaryComment.put("studentNid", new TableInfo.Column("studentNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("nid", new TableInfo.Column("nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("cid", new TableInfo.Column("cid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("posted_on", new TableInfo.Column("posted_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("pcommid", new TableInfo.Column("pcommid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaryComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiaryComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiaryComment = new TableInfo("Diary_Comment", _columnsDiaryComment, _foreignKeysDiaryComment, _indicesDiaryComment);
        final TableInfo _existingDiaryComment = TableInfo.read(_db, "Diary_Comment");
        if (! _infoDiaryComment.equals(_existingDiaryComment)) {
          return new RoomOpenHelper.ValidationResult(false, "Diary_Comment(com.brirovo.modern_academy.Native.Diary.CommentEntity).\n"
                  + " Expected:\n" + _infoDiaryComment + "\n"
                  + " Found:\n" + _existingDiaryComment);
        }
        // id is INTEGER, NOT NULL, position 1. isSelected shows the other combination, NOT NULL
        // true with position 0: a required column outside the key. AUTOINCREMENT is not part of
        // this column check.
        final HashMap<String, TableInfo.Column> _columnsCalendar = new HashMap<String, TableInfo.Column>(10);
        _columnsCalendar.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendar.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendar.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendar.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendar.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendar.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendar.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendar.put("childNid", new TableInfo.Column("childNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendar.put("colorCode", new TableInfo.Column("colorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendar.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendar = new TableInfo("calendar", _columnsCalendar, _foreignKeysCalendar, _indicesCalendar);
        final TableInfo _existingCalendar = TableInfo.read(_db, "calendar");
        if (! _infoCalendar.equals(_existingCalendar)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar(com.brirovo.modern_academy.Native.Calendar.CalendarEntity).\n"
                  + " Expected:\n" + _infoCalendar + "\n"
                  + " Found:\n" + _existingCalendar);
        }
        // Time_Table's six columns mirror TimeTableEntity; tt_nid alone is required.
        final HashMap<String, TableInfo.Column> _columnsTimeTable = new HashMap<String, TableInfo.Column>(6);
        _columnsTimeTable.put("tt_nid", new TableInfo.Column("tt_nid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("tt_title", new TableInfo.Column("tt_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("posted_on", new TableInfo.Column("posted_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("tt_body", new TableInfo.Column("tt_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("child_nid", new TableInfo.Column("child_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeTable = new TableInfo("Time_Table", _columnsTimeTable, _foreignKeysTimeTable, _indicesTimeTable);
        final TableInfo _existingTimeTable = TableInfo.read(_db, "Time_Table");
        // A mismatch here names Time_Table and TimeTableEntity; tables after it are left unchecked
        // on that open.
        if (! _infoTimeTable.equals(_existingTimeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "Time_Table(com.brirovo.modern_academy.Native.TimeTable.TimeTableEntity).\n"
                  + " Expected:\n" + _infoTimeTable + "\n"
                  + " Found:\n" + _existingTimeTable);
        }
        // Eight News_Letter columns, keyed by ni_nid.
        final HashMap<String, TableInfo.Column> _columnsNewsLetter = new HashMap<String, TableInfo.Column>(8);
        _columnsNewsLetter.put("ni_nid", new TableInfo.Column("ni_nid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("nl_title", new TableInfo.Column("nl_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("posted_on", new TableInfo.Column("posted_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("nl_body", new TableInfo.Column("nl_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("child_nid", new TableInfo.Column("child_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsLetter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsLetter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsLetter = new TableInfo("News_Letter", _columnsNewsLetter, _foreignKeysNewsLetter, _indicesNewsLetter);
        final TableInfo _existingNewsLetter = TableInfo.read(_db, "News_Letter");
        if (! _infoNewsLetter.equals(_existingNewsLetter)) {
          return new RoomOpenHelper.ValidationResult(false, "News_Letter(com.brirovo.modern_academy.Native.NewsLetter.NewsLetterEntity).\n"
                  + " Expected:\n" + _infoNewsLetter + "\n"
                  + " Found:\n" + _existingNewsLetter);
        }
        // Eight Daily_Report columns; student_nid is not part of this table's key.
        final HashMap<String, TableInfo.Column> _columnsDailyReport = new HashMap<String, TableInfo.Column>(8);
        _columnsDailyReport.put("drs_nid", new TableInfo.Column("drs_nid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("drs_title", new TableInfo.Column("drs_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("posted_on", new TableInfo.Column("posted_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("drs_body", new TableInfo.Column("drs_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("food_menu", new TableInfo.Column("food_menu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("child_nid", new TableInfo.Column("child_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("student_nid", new TableInfo.Column("student_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyReport = new TableInfo("Daily_Report", _columnsDailyReport, _foreignKeysDailyReport, _indicesDailyReport);
        final TableInfo _existingDailyReport = TableInfo.read(_db, "Daily_Report");
        if (! _infoDailyReport.equals(_existingDailyReport)) {
          return new RoomOpenHelper.ValidationResult(false, "Daily_Report(com.brirovo.modern_academy.Native.DailyReport.DailyReportEntity).\n"
                  + " Expected:\n" + _infoDailyReport + "\n"
                  + " Found:\n" + _existingDailyReport);
        }
        // Drs_Food_Menu lists food_menu first, yet student_nid is the column with NOT NULL and key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsDrsFoodMenu = new HashMap<String, TableInfo.Column>(2);
        _columnsDrsFoodMenu.put("food_menu", new TableInfo.Column("food_menu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrsFoodMenu.put("student_nid", new TableInfo.Column("student_nid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrsFoodMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrsFoodMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrsFoodMenu = new TableInfo("Drs_Food_Menu", _columnsDrsFoodMenu, _foreignKeysDrsFoodMenu, _indicesDrsFoodMenu);
        final TableInfo _existingDrsFoodMenu = TableInfo.read(_db, "Drs_Food_Menu");
        if (! _infoDrsFoodMenu.equals(_existingDrsFoodMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "Drs_Food_Menu(com.brirovo.modern_academy.Native.DailyReport.DrsFoodMenuEntity).\n"
                  + " Expected:\n" + _infoDrsFoodMenu + "\n"
                  + " Found:\n" + _existingDrsFoodMenu);
        }
        // The capacity 28 equals Classwork_Table's column count; only cw_nid is required.
        final HashMap<String, TableInfo.Column> _columnsClassworkTable = new HashMap<String, TableInfo.Column>(28);
        _columnsClassworkTable.put("cw_nid", new TableInfo.Column("cw_nid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("assignmentType", new TableInfo.Column("assignmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("posted_on", new TableInfo.Column("posted_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("submission", new TableInfo.Column("submission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("child_nid", new TableInfo.Column("child_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("postedByNid", new TableInfo.Column("postedByNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("commentValue", new TableInfo.Column("commentValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("assessment_attachment", new TableInfo.Column("assessment_attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("assessment_attachment_type", new TableInfo.Column("assessment_attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("submitStatus", new TableInfo.Column("submitStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("resubmitDueDate", new TableInfo.Column("resubmitDueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("submitAttachment", new TableInfo.Column("submitAttachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("submitAttachmentType", new TableInfo.Column("submitAttachmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("returnAttachment", new TableInfo.Column("returnAttachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("returnAttachmentType", new TableInfo.Column("returnAttachmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("answerKeyAttachment", new TableInfo.Column("answerKeyAttachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("answerKeyAttachmentType", new TableInfo.Column("answerKeyAttachmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("student_nid", new TableInfo.Column("student_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("commentModelList", new TableInfo.Column("commentModelList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassworkTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassworkTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassworkTable = new TableInfo("Classwork_Table", _columnsClassworkTable, _foreignKeysClassworkTable, _indicesClassworkTable);
        final TableInfo _existingClassworkTable = TableInfo.read(_db, "Classwork_Table");
        if (! _infoClassworkTable.equals(_existingClassworkTable)) {
          return new RoomOpenHelper.ValidationResult(false, "Classwork_Table(com.brirovo.modern_academy.Native.Classwork.ClassworkEntity).\n"
                  + " Expected:\n" + _infoClassworkTable + "\n"
                  + " Found:\n" + _existingClassworkTable);
        }
        // Reached only when every table matched, so Room goes on to open the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6d12764412b694166941930aa6795660", "9f8486919c92ad0deb2fee5e55d2713b");
    // The helper gets the database name from the configuration (coolg_room_db, as given to
    // Room.databaseBuilder) and the RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory builds the actual SQLite helper. RoomDatabase opens every
    // connection through it, and its callback drives create, upgrade and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "common_notice_table","login_parent","only_child","student_dashboard_other_setting","Diary_Table","Diary_Comment","calendar","Time_Table","News_Letter","Daily_Report","Drs_Food_Menu","Classwork_Table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Opens or reuses the writable connection, so the deletes and the later checkpoint and VACUUM
    // run on the same database.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // With no foreign keys between tables, the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `common_notice_table`");
      _db.execSQL("DELETE FROM `login_parent`");
      _db.execSQL("DELETE FROM `only_child`");
      _db.execSQL("DELETE FROM `student_dashboard_other_setting`");
      _db.execSQL("DELETE FROM `Diary_Table`");
      _db.execSQL("DELETE FROM `Diary_Comment`");
      _db.execSQL("DELETE FROM `calendar`");
      _db.execSQL("DELETE FROM `Time_Table`");
      _db.execSQL("DELETE FROM `News_Letter`");
      _db.execSQL("DELETE FROM `Daily_Report`");
      _db.execSQL("DELETE FROM `Drs_Food_Menu`");
      _db.execSQL("DELETE FROM `Classwork_Table`");
      // Marks the deletes to commit; if any DELETE throws, this is skipped and endTransaction
      // rolls back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block runs after the transaction, even on failure. The full checkpoint moves
      // write-ahead log pages into the main file, and VACUUM then shrinks it. SQLite cannot VACUUM
      // inside a transaction, so it is skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LoginDao.class, LoginDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NoticeDao.class, NoticeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudentDashboardOtherSettingDao.class, StudentDashboardOtherSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiaryDao.class, DiaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommentDao.class, CommentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarDao.class, CalendarDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeTableDao.class, TimeTableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsLetterDao.class, NewsLetterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrsDao.class, DrsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClassworkDao.class, ClassworkDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public LoginDao loginDao() {
    if (_loginDao != null) {
      return _loginDao;
    } else {
      synchronized(this) {
        if(_loginDao == null) {
          _loginDao = new LoginDao_Impl(this);
        }
        return _loginDao;
      }
    }
  }

  @Override
  public NoticeDao noticeDao() {
    if (_noticeDao != null) {
      return _noticeDao;
    } else {
      synchronized(this) {
        if(_noticeDao == null) {
          _noticeDao = new NoticeDao_Impl(this);
        }
        return _noticeDao;
      }
    }
  }

  @Override
  public StudentDashboardOtherSettingDao settingDao() {
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        if(_settingDao == null) {
          _settingDao = new StudentDashboardOtherSettingDao_Impl(this);
        }
        return _settingDao;
      }
    }
  }

  @Override
  public DiaryDao diaryDao() {
    if (_diaryDao != null) {
      return _diaryDao;
    } else {
      synchronized(this) {
        if(_diaryDao == null) {
          _diaryDao = new DiaryDao_Impl(this);
        }
        return _diaryDao;
      }
    }
  }

  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }

  @Override
  public CalendarDao calendarDao() {
    if (_calendarDao != null) {
      return _calendarDao;
    } else {
      synchronized(this) {
        if(_calendarDao == null) {
          _calendarDao = new CalendarDao_Impl(this);
        }
        return _calendarDao;
      }
    }
  }

  @Override
  public TimeTableDao timeTableDao() {
    if (_timeTableDao != null) {
      return _timeTableDao;
    } else {
      synchronized(this) {
        if(_timeTableDao == null) {
          _timeTableDao = new TimeTableDao_Impl(this);
        }
        return _timeTableDao;
      }
    }
  }

  @Override
  public NewsLetterDao newsLetterDao() {
    if (_newsLetterDao != null) {
      return _newsLetterDao;
    } else {
      synchronized(this) {
        if(_newsLetterDao == null) {
          _newsLetterDao = new NewsLetterDao_Impl(this);
        }
        return _newsLetterDao;
      }
    }
  }

  @Override
  public DrsDao drsDao() {
    if (_drsDao != null) {
      return _drsDao;
    } else {
      synchronized(this) {
        if(_drsDao == null) {
          _drsDao = new DrsDao_Impl(this);
        }
        return _drsDao;
      }
    }
  }

  @Override
  public ClassworkDao classworkDao() {
    if (_classworkDao != null) {
      return _classworkDao;
    } else {
      synchronized(this) {
        if(_classworkDao == null) {
          _classworkDao = new ClassworkDao_Impl(this);
        }
        return _classworkDao;
      }
    }
  }
}
