/*
 * Lists a student's diary entries, with data moving in one direction. A Volley GET returns JSON,
 * getResponse turns it into DiaryEntity objects and stores them in Room, and getDiaryThreadSafe
 * reads the stored rows back and builds a fresh DiaryRecyclerAdapter from them. As a result, the
 * adapter only ever shows stored rows. Database calls run on worker threads, and view changes are
 * posted back with runOnUiThread. The search box filters through that adapter, and a tap opens
 * DiaryViewActivity for the entry at the tapped position.
 */
package com.brirovo.modern_academy.Native.Diary;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brirovo.modern_academy.HttpConnection.Cons;
import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The child's diary entries: fetched from the portal when none are stored, read from the store
 * afterwards, refreshed with the newest stored timestamp.
 */
public class DiaryActivity extends AppCompatActivity implements RecyclerViewClickInterface {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    private DiaryDao diaryDao;
    /**
     * Shared between threads: a refresh clears it, parsing appends to it, each store read replaces
     * it, and clickInterface indexes into it.
     */
    private List<DiaryEntity> diaryEntityList;

    private TextView noSearchFound;
    private TextView noDataFound;

    /**
     * Stays null until the first non-empty store read; search text typed before then is ignored.
     */
    private DiaryRecyclerAdapter diaryRecyclerAdapter;
    private SearchView searchView;

    private String student_nid;
    /**
     * Built once in onCreate; a refresh appends a timestamp parameter to it.
     */
    private String API_URL;
    private String username;
    private String userpwd;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);
        Toolbar toolbar = findViewById(R.id.diary_activity_toolbar);
        toolbar.setTitle("Diary");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        swipeRefreshLayout = findViewById(R.id.diary_swipe);
        diaryDao = CoolgRoomDB.getDatabase(this).diaryDao();
        recyclerView = findViewById(R.id.diaryRecyclerView);
        progressBar = findViewById(R.id.diary_activity_progress_bar);
        diaryEntityList = new ArrayList<>();
        noSearchFound = findViewById(R.id.no_search_found);
        noDataFound = findViewById(R.id.no_data_found);

        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");

        // A missing username, uid or student_nid extra is joined into the URL as the text "null".
        API_URL = Cons.COMMUNITY_URL + "diary/" + uid + "/" + student_nid + "?username=" + username + "&password=" + Uri.encode(userpwd, "utf-8");
        // Passing true lets an empty store start the first fetch, which is made without a
        // timestamp.
        getDiaryThreadSafe(true);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Clearing first makes the later insert write only the entries this refresh returns.
            diaryEntityList.clear();
            setTimeStampToApiUrl();
        });
    }

    /**
     * Each call uses a new RequestQueue that stops itself once its single request finishes. On
     * error, passing false means an empty store does not start another request.
     */
    private void fetchFromServer(String api_url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, api_url, response -> {
            progressBar.setVisibility(View.GONE);
            getResponse(response);
        }, (VolleyError error) -> {
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            //a failed refresh shows the stored entries again
            getDiaryThreadSafe(false);
            Log.d("DiaryActivity", "VolleyError = " + error.getMessage());
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        // The first timeout is 20 s, with 2 retries. The default backoff multiplier of 1 doubles
        // the timeout on each retry (20 s, then 40 s, then 80 s), so a dead connection can take
        // about 140 s to reach the error callback.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    private void getResponse(String response) {
        // Every top-level key except diary_count must hold an entry object with all eleven fields.
        // A missing field or a non-object value throws; the catch then skips both the insert and
        // the reload, and only the refresh indicator is stopped.
        try {
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!key.equalsIgnoreCase("diary_count")) {
                    JSONObject diary = jsonObject.getJSONObject(key);
                    diaryEntityList.add(new DiaryEntity(diary.getString("diary_nid"), diary.getString("title"), diary.getString("body"),
                            diary.getString("posted_on"), diary.getString("due_date"), diary.getString("attachment"),
                            diary.getString("attachment_type"), diary.getString("response"), diary.getString("response_options"),
                            diary.getString("timestamp"), diary.getString("child_nid")));
                }
            }
            // The insert is joined before the read starts, so the read sees the new rows.
            insertDiaryThreadSafe();
            getDiaryThreadSafe(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached whether parsing succeeded or threw.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_button, menu);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setQueryHint("Search......");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Without an adapter, no entries have been shown yet, so there is nothing to
                // filter.
                if (diaryRecyclerAdapter == null) {
                    return false;
                }
                diaryRecyclerAdapter.getFilter().filter(query);
                // related decides the hint text. It is true when any entry's title, HTML-stripped
                // body and posted-on date, joined and lowercased, contain the query. Because the
                // fields are joined, a match can span two of them: title "ab" followed by body
                // "cd" matches "bc".
                boolean related = false;
                for (DiaryEntity diaryEntity : diaryRecyclerAdapter.getAllSearchList()) {
                    related |= (diaryEntity.getDiaryTitle() + HtmlCompat.fromHtml(diaryEntity.getDiaryBody(), HtmlCompat.FROM_HTML_MODE_LEGACY) + diaryEntity.getPostedOn()).toLowerCase().contains(query.toLowerCase());
                }
                noSearchFound.setText(related ? R.string.related_search : R.string.no_search_found);
                noSearchFound.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than search, including the up arrow enabled in onCreate, closes the
        // screen.
        if (item.getItemId() != R.id.menu_search) {
            finish();
        }
        return true;
    }

    @Override
    public void clickInterface(int position, int status) {
        // position is used as an index into diaryEntityList. The entry's fields, the credentials
        // and diary_nid are passed on as extras.
        DiaryEntity diaryEntity = diaryEntityList.get(position);
        Intent intent = new Intent(this, DiaryViewActivity.class);
        intent.putExtra("diary_title", diaryEntity.getDiaryTitle());
        intent.putExtra("posted_on", diaryEntity.getPostedOn());
        intent.putExtra("due_date", diaryEntity.getDueDate());
        intent.putExtra("diary_body", diaryEntity.getDiaryBody());
        intent.putExtra("attachment_url", diaryEntity.getAttachment());
        intent.putExtra("attachment_type", diaryEntity.getAttachmentType());
        intent.putExtra("response", diaryEntity.getResponse());
        intent.putExtra("response_options", diaryEntity.getResponseOptions());
        intent.putExtra("username", username);
        intent.putExtra("userpwd", userpwd);
        intent.putExtra("uid", uid);
        intent.putExtra("student_nid", student_nid);
        intent.putExtra("diary_nid", diaryEntity.getDiaryNid());
        startActivity(intent);
    }

    private void insertDiaryThreadSafe() throws InterruptedException {
        // Blocks the calling thread until the insert finishes; an InterruptedException from join
        // reaches the catch in getResponse.
        Thread diaryThread = new Thread(() -> diaryDao.insertDiary(diaryEntityList));
        diaryThread.start();
        diaryThread.join();
    }

    private void setTimeStampToApiUrl() {
        new Thread(() -> {
            // Runs off the UI thread. With nothing stored, latest is null, no timestamp is added,
            // and the refresh becomes a full fetch.
            DiaryEntity latest = diaryDao.getTimeStamp();
            String url = API_URL + (latest == null ? "" : "&timestamp=" + latest.getTimestamp());
            runOnUiThread(() -> fetchFromServer(url));
        }).start();
    }

    //shows the stored entries; with none stored, fetches them when fetchWhenEmpty
    private void getDiaryThreadSafe(boolean fetchWhenEmpty) {
        new Thread(() -> {
            // Replaces the shared list with this student's stored rows.
            diaryEntityList = diaryDao.getDiaryFromDatabase(student_nid);
            runOnUiThread(() -> {
                if (diaryEntityList.size() != 0) {
                    noDataFound.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    // A new adapter is built on every non-empty read, replacing the previous one.
                    diaryRecyclerAdapter = new DiaryRecyclerAdapter(this, diaryEntityList, this);
                    recyclerView.setAdapter(diaryRecyclerAdapter);
                } else {
                    // Only onCreate passes true. getResponse and the error path pass false, so an
                    // empty response followed by an empty store does not start fetches in a loop.
                    if (fetchWhenEmpty) {
                        fetchFromServer(API_URL);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                    noDataFound.setVisibility(View.VISIBLE);
                }
            });
        }).start();
    }
}
