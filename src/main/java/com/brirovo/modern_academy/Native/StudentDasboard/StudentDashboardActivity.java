/*
 * Reads the chosen child's details from the launching Intent, fills the header and starts loading
 * two pictures. It then finds which stored parent account the child belongs to before wiring the
 * module buttons. Each button opens its module activity with the same extras: the parent's
 * username, password and uid, plus the child's nid and name. The parent lookup blocks onCreate
 * until it ends, so these values are in place before any button exists to be pressed.
 */
package com.brirovo.modern_academy.Native.StudentDasboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brirovo.modern_academy.Native.Calendar.CalendarActivity;
import com.brirovo.modern_academy.Native.Classwork.ClassworkActivity;
import com.brirovo.modern_academy.Native.DailyReport.DailyReportActivity;
import com.brirovo.modern_academy.Native.Diary.DiaryActivity;
import com.brirovo.modern_academy.Native.NewsLetter.NewsLetterActivity;
import com.brirovo.modern_academy.Native.Notice.NoticeActivity;
import com.brirovo.modern_academy.Native.TimeTable.TimeTableActivity;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.modern_academy.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * One child's home: the school's cover, the child's photo, name, class and school, and an entry
 * for each module.
 */
public class StudentDashboardActivity extends AppCompatActivity {

    /**
     * username, userpwd and uid come from the matching parent record and stay null if no parent
     * lists this child; student_nid and student_name come from the Intent.
     */
    String student_nid, student_name, username, userpwd, uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_dashboard);

        Intent intent = getIntent();
        student_nid = intent.getStringExtra("student_nid");
        student_name = intent.getStringExtra("student_name");

        Toolbar toolbar = findViewById(R.id.dashboard_toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        ((TextView) findViewById(R.id.student_name_tv)).setText(GetSentenceCase.capitalizeWords(student_name));
        ((TextView) findViewById(R.id.student_class_tv)).setText(intent.getStringExtra("student_class"));
        ((TextView) findViewById(R.id.student_school_tv)).setText(intent.getStringExtra("student_school"));
        // Both pictures load on separate threads started here, while onCreate goes on without
        // waiting for them.
        loadPicture(R.id.school_cover_iv, intent.getStringExtra("school_cover"));
        loadPicture(R.id.student_photo_iv, intent.getStringExtra("student_photo"));

        // If the wait is interrupted, the stack trace is printed and onCreate goes on, possibly
        // with username, userpwd and uid still null.
        try {
            getParentThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        findViewById(R.id.notice_button).setOnClickListener(v -> openModule(NoticeActivity.class));
        findViewById(R.id.calendar_button).setOnClickListener(v -> openModule(CalendarActivity.class));
        findViewById(R.id.classwork_button).setOnClickListener(v -> openModule(ClassworkActivity.class));
        findViewById(R.id.daily_report_button).setOnClickListener(v -> openModule(DailyReportActivity.class));
        findViewById(R.id.diary_button).setOnClickListener(v -> openModule(DiaryActivity.class));
        findViewById(R.id.news_letter_button).setOnClickListener(v -> openModule(NewsLetterActivity.class));
        findViewById(R.id.time_table_button).setOnClickListener(v -> openModule(TimeTableActivity.class));
    }

    //the signed-in parent whose children include this student
    private synchronized void getParentThreadSafe() throws InterruptedException {
        // The database lookup runs on its own thread, and join below holds the calling thread
        // until it ends, so the three fields it writes are visible once this method returns.
        Thread t1 = new Thread(() -> {
            List<LoginEntityParent> loginEntityParentList = CoolgRoomDB.getDatabase(this).loginDao().getLoginDetails();
            for (LoginEntityParent parent : loginEntityParentList) {
                for (OnlyChildEntity child : parent.loginEntityChildList) {
                    // student_nid is the argument of equals, so a missing Intent extra matches no
                    // child instead of throwing; if several parents list the child, the last one
                    // in the list wins.
                    if (child.getNid().equals(student_nid)) {
                        username = parent.getUsername();
                        userpwd = parent.getPassword();
                        uid = parent.getUid();
                    }
                }
            }
        });
        t1.start();
        t1.join();
    }

    //loads the picture at the portal's link off the main thread; a link of "null" or a failed load
    //keeps the view's placeholder
    private void loadPicture(int imageViewId, String link) {
        new Thread(() -> {
            try (InputStream in = new URL(link).openStream()) {
                Bitmap picture = BitmapFactory.decodeStream(in);
                // decodeStream gives null when the bytes are not a decodable image.
                if (picture != null) {
                    // Views may only be changed on the UI thread, so the bitmap is handed back
                    // there.
                    runOnUiThread(() -> ((ImageView) findViewById(imageViewId)).setImageBitmap(picture));
                }
            } catch (IOException e) {
                Log.d("StudentDashboard", "no picture from " + link + ": " + e.getMessage());
            }
        }).start();
    }

    private void openModule(Class<?> module) {
        Intent intent = new Intent(this, module);
        intent.putExtra("username", username);
        intent.putExtra("userpwd", userpwd);
        intent.putExtra("uid", uid);
        intent.putExtra("student_nid", student_nid);
        // The same id goes out under both "student_nid" and "child_nid", so a module reading
        // either key gets it.
        intent.putExtra("child_nid", student_nid);
        intent.putExtra("student_name", student_name);
        startActivity(intent);
    }
}
