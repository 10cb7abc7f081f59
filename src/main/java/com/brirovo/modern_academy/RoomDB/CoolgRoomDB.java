/*
 * Declares the app's Room database file, coolg_room_db, and which entity classes become its
 * tables. getDatabase builds it lazily and hands out the shared instance, and each abstract getter
 * returns a DAO implemented in CoolgRoomDB_Impl. With version 1 and exportSchema false, no schema
 * file is written, and the builder adds no migrations.
 */
package com.brirovo.modern_academy.RoomDB;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brirovo.modern_academy.Native.Calendar.CalendarDao;
import com.brirovo.modern_academy.Native.Calendar.CalendarEntity;
import com.brirovo.modern_academy.Native.Classwork.ClassworkDao;
import com.brirovo.modern_academy.Native.Classwork.ClassworkEntity;
import com.brirovo.modern_academy.Native.DailyReport.DailyReportEntity;
import com.brirovo.modern_academy.Native.DailyReport.DrsDao;
import com.brirovo.modern_academy.Native.DailyReport.DrsFoodMenuEntity;
import com.brirovo.modern_academy.Native.Diary.CommentDao;
import com.brirovo.modern_academy.Native.Diary.CommentEntity;
import com.brirovo.modern_academy.Native.Diary.DiaryDao;
import com.brirovo.modern_academy.Native.Diary.DiaryEntity;
import com.brirovo.modern_academy.Native.NewsLetter.NewsLetterDao;
import com.brirovo.modern_academy.Native.NewsLetter.NewsLetterEntity;
import com.brirovo.modern_academy.Native.Notice.NoticeDao;
import com.brirovo.modern_academy.Native.Notice.NoticeEntity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardOtherSettingDao;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardOtherSettingEntity;
import com.brirovo.modern_academy.Native.TimeTable.TimeTableDao;
import com.brirovo.modern_academy.Native.TimeTable.TimeTableEntity;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginDao;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.modern_academy.Native.UserAuthentication.OnlyChildEntity;

/**
 * The app's local store: what each module fetched from the portal, and the signed-in parent and
 * children. One instance for the process.
 */
@Database(entities = {NoticeEntity.class,
        LoginEntityParent.class,
        OnlyChildEntity.class,
        StudentDashboardOtherSettingEntity.class,
        DiaryEntity.class,
        CommentEntity.class,
        CalendarEntity.class,
        TimeTableEntity.class,
        NewsLetterEntity.class,
        DailyReportEntity.class,
        DrsFoodMenuEntity.class,
        ClassworkEntity.class}, version = 1, exportSchema = false)
public abstract class CoolgRoomDB extends RoomDatabase {

    // volatile, so a thread that reads a non-null INSTANCE also sees the fully built database
    // behind it.
    private static volatile CoolgRoomDB INSTANCE;

    // CoolgRoomDB_Impl implements each DAO getter and creates one DAO object per database on the
    // first call.
    public abstract LoginDao loginDao();

    public abstract NoticeDao noticeDao();

    public abstract StudentDashboardOtherSettingDao settingDao();

    public abstract DiaryDao diaryDao();

    public abstract CommentDao commentDao();

    public abstract CalendarDao calendarDao();

    public abstract TimeTableDao timeTableDao();

    public abstract NewsLetterDao newsLetterDao();

    public abstract DrsDao drsDao();

    public abstract ClassworkDao classworkDao();

    public static CoolgRoomDB getDatabase(Context context) {
        // The unlocked check skips synchronization once the database is built. The second check
        // inside the lock stops two threads racing on the first call from building two databases.
        if (INSTANCE == null) {
            synchronized (CoolgRoomDB.class) {
                if (INSTANCE == null) {
                    // The application context keeps the long-lived instance from holding an
                    // activity. The builder never allows main-thread queries, which is why
                    // LoginActivity inserts on a worker thread.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), CoolgRoomDB.class, "coolg_room_db")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
