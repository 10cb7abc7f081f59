/*
 * Signs a parent in and fills the local database. With no network, onCreate hands off to
 * OfflineActivity at once. Otherwise the login button sends the username and password as query
 * parameters of a GET request through HttpGetRequestService, with this activity as its
 * HttpCallBack. preExecute shows the busy state. postExecute parses the JSON reply, writes the
 * parent, every child and each child's core_food_menu setting to CoolgRoomDB on a worker thread,
 * waits for it, then opens StudentDashboardActivity for the first child and closes itself.
 */
package com.brirovo.modern_academy.Native.UserAuthentication;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brirovo.modern_academy.HttpConnection.Cons;
import com.brirovo.modern_academy.HttpConnection.HttpCallBack;
import com.brirovo.modern_academy.HttpConnection.HttpGetRequestService;
import com.brirovo.modern_academy.HttpConnection.OfflineActivity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardOtherSettingEntity;
import com.brirovo.modern_academy.NetworkCheckerClass;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: signs the parent in at the portal, stores the parent, the children and their
 * settings, and opens the first child's dashboard.
 */
public class LoginActivity extends AppCompatActivity implements HttpCallBack {

    EditText usernameEt, passwordEt;
    Button loginButton;
    ProgressBar progressBar;
    String username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before setContentView, so when offline no view is looked up; finish and
        // return end onCreate there.
        if (!NetworkCheckerClass.isNetworkConnected(this)) {
            startActivity(new Intent(this, OfflineActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        usernameEt = findViewById(R.id.username_et);
        passwordEt = findViewById(R.id.password_et);
        loginButton = findViewById(R.id.login_button);
        progressBar = findViewById(R.id.login_progress_bar);

        loginButton.setOnClickListener(v -> {
            username = usernameEt.getText().toString().trim();
            // Only the username is trimmed, so spaces around a password are sent as typed. If
            // either field is empty, a toast is shown and no request starts.
            password = passwordEt.getText().toString();
            if (username.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "Enter your username and password", Toast.LENGTH_SHORT).show();
                return;
            }
            // Uri.encode escapes reserved characters, so a password such as a&b goes out as a%26b
            // and cannot split into a second parameter.
            new HttpGetRequestService("GET", this).execute(Cons.COMMUNITY_URL + "login?username=" + Uri.encode(username)
                    + "&password=" + Uri.encode(password));
        });
    }

    @Override
    public void preExecute() {
        progressBar.setVisibility(View.VISIBLE);
        // The button stays disabled until postExecute runs, so extra taps start no second request.
        loginButton.setEnabled(false);
    }

    @Override
    public void postExecute(String response) {
        // The busy state is undone first, so every outcome (error toast, failed parse or success)
        // leaves the form usable again.
        progressBar.setVisibility(View.GONE);
        loginButton.setEnabled(true);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("error")) {
                Toast.makeText(this, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                return;
            }
            String uid = jsonObject.getString("uid");
            List<OnlyChildEntity> childList = new ArrayList<>();
            List<StudentDashboardOtherSettingEntity> settingList = new ArrayList<>();
            // Each child needs nid, name, class, school, photo, school_profile_cover and
            // core_food_menu. A missing key makes getString throw here, before anything is
            // written.
            JSONArray children = jsonObject.getJSONArray("children");
            for (int i = 0; i < children.length(); i++) {
                JSONObject child = children.getJSONObject(i);
                childList.add(new OnlyChildEntity(child.getString("nid"), uid, child.getString("name"), child.getString("class"),
                        child.getString("school"), child.getString("photo"), child.getString("school_profile_cover")));
                settingList.add(new StudentDashboardOtherSettingEntity(child.getString("nid"), child.getString("core_food_menu")));
            }
            List<LoginEntityParent> parentList = new ArrayList<>();
            parentList.add(new LoginEntityParent(uid, username, password));

            CoolgRoomDB coolgRoomDB = CoolgRoomDB.getDatabase(this);
            // Room refuses queries on the main thread with this builder, so the three inserts run
            // on t1. join blocks until they finish, so the dashboard can read the rows. Each
            // insert is its own transaction.
            Thread t1 = new Thread(() -> {
                coolgRoomDB.loginDao().insertParent(parentList);
                coolgRoomDB.loginDao().insertChild(childList);
                coolgRoomDB.settingDao().insertSetting(settingList);
            });
            t1.start();
            t1.join();

            // With an empty children array, get(0) throws after the parent row is stored, and the
            // catch shows the retry toast.
            OnlyChildEntity firstChild = childList.get(0);
            Intent intent = new Intent(this, StudentDashboardActivity.class);
            intent.putExtra("student_nid", firstChild.getNid());
            intent.putExtra("student_name", firstChild.getName());
            intent.putExtra("student_class", firstChild.getStudentClass());
            intent.putExtra("student_school", firstChild.getSchoolName());
            intent.putExtra("student_photo", firstChild.getPhoto());
            intent.putExtra("school_cover", firstChild.getSchool_profile_cover());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not sign in. Try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
