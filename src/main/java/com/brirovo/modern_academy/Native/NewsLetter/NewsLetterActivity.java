/*
 * Lists a student's news letters the same way the diary screen lists entries. A Volley GET fills
 * newsLetterEntityList from JSON, the list is inserted into Room on a worker thread that is
 * joined, and the store is read back for student_nid to build a NewsLetterAdapter. Only rows read
 * back from the store reach the adapter. A refresh looks up this student's newest stored letter
 * and appends its timestamp to the request. Taps pass the chosen letter's fields to
 * NewsLetterViewActivity.
 */
package com.brirovo.modern_academy.Native.NewsLetter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
 * The child's news letters: fetched from the portal when none are stored, read from the store
 * afterwards, refreshed with the newest stored timestamp.
 */
public class NewsLetterActivity extends AppCompatActivity implements RecyclerViewClickInterface {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView noDataFound;

    private NewsLetterDao newsLetterDao;
    /**
     * Shared between threads: a refresh clears it, parsing appends to it, each store read replaces
     * it, and clickInterface indexes into it.
     */
    private List<NewsLetterEntity> newsLetterEntityList;

    private String student_nid;
    /**
     * Built once in onCreate; a missing extra is joined into it as the text "null".
     */
    private String API_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_letter);
        Toolbar toolbar = findViewById(R.id.nl_activity_toolbar);
        toolbar.setTitle("News Letter");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        swipeRefreshLayout = findViewById(R.id.nl_swipe);
        newsLetterDao = CoolgRoomDB.getDatabase(this).newsLetterDao();
        recyclerView = findViewById(R.id.nlRecyclerView);
        progressBar = findViewById(R.id.nl_activity_progress_bar);
        noDataFound = findViewById(R.id.no_data_found);
        newsLetterEntityList = new ArrayList<>();

        Intent intent = getIntent();
        student_nid = intent.getStringExtra("student_nid");
        API_URL = Cons.COMMUNITY_URL + "newsletter/" + intent.getStringExtra("uid") + "/" + student_nid + "?username="
                + intent.getStringExtra("username") + "&password=" + Uri.encode(intent.getStringExtra("userpwd"), "utf-8");
        // Passing true lets an empty store start the first fetch, which is made without a
        // timestamp.
        getNewsLetterThreadSafe(true);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Clearing first makes the later insert write only what this refresh returns.
            newsLetterEntityList.clear();
            setTimeStampToApiUrl();
        });
    }

    /**
     * Each call uses a new RequestQueue that stops once its request finishes. Passing false on
     * error keeps an empty store from starting another fetch.
     */
    private void fetchFromServer(String api_url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, api_url, response -> {
            progressBar.setVisibility(View.GONE);
            getResponse(response);
        }, (VolleyError error) -> {
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            //a failed refresh shows the stored letters again
            getNewsLetterThreadSafe(false);
            Log.d("NewsLetterActivity", "VolleyError = " + error.getMessage());
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        // The first timeout is 20 s, with 2 retries that double under the default multiplier: 20
        // s, then 40 s, then 80 s before the error callback runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    private void getResponse(String response) {
        // Every key except nl_count must map to a letter object with all eight fields. Any missing
        // field throws, and the catch then skips both the insert and the reload.
        try {
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!key.equalsIgnoreCase("nl_count")) {
                    JSONObject letter = jsonObject.getJSONObject(key);
                    newsLetterEntityList.add(new NewsLetterEntity(letter.getString("ni_nid"), letter.getString("nl_title"),
                            letter.getString("posted_on"), letter.getString("nl_body"), letter.getString("attachment"),
                            letter.getString("attachment_type"), letter.getString("timestamp"), letter.getString("child_nid")));
                }
            }
            Thread insertThread = new Thread(() -> newsLetterDao.insertNewsLetter(newsLetterEntityList));
            insertThread.start();
            // join makes the insert finish before the read-back starts, so the new rows are
            // visible to it.
            insertThread.join();
            getNewsLetterThreadSafe(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops the refresh indicator whether parsing succeeded or threw.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the up arrow, closes the screen.
        finish();
        return true;
    }

    @Override
    public void clickInterface(int position, int status) {
        // position indexes newsLetterEntityList directly.
        NewsLetterEntity newsLetterEntity = newsLetterEntityList.get(position);
        Intent intent = new Intent(this, NewsLetterViewActivity.class);
        intent.putExtra("student_nid", student_nid);
        intent.putExtra("nl_title", newsLetterEntity.getNl_title());
        intent.putExtra("topic_body", newsLetterEntity.getNl_body());
        intent.putExtra("posted_on", newsLetterEntity.getPosted_on());
        intent.putExtra("attachment", newsLetterEntity.getAttachment());
        intent.putExtra("attachment_type", newsLetterEntity.getAttachment_type());
        startActivity(intent);
    }

    private void setTimeStampToApiUrl() {
        new Thread(() -> {
            // Queried for this student only. It is null when nothing is stored; then no timestamp
            // is added and the refresh becomes a full fetch.
            NewsLetterEntity latest = newsLetterDao.getTimeStamp(student_nid);
            String url = API_URL + (latest == null ? "" : "&timestamp=" + latest.getTimestamp());
            runOnUiThread(() -> fetchFromServer(url));
        }).start();
    }

    //shows the stored letters; with none stored, fetches them when fetchWhenEmpty
    private void getNewsLetterThreadSafe(boolean fetchWhenEmpty) {
        new Thread(() -> {
            // Replaces the shared list with this student's stored letters.
            newsLetterEntityList = newsLetterDao.getNewsLetter(student_nid);
            runOnUiThread(() -> {
                if (newsLetterEntityList.size() != 0) {
                    noDataFound.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    // A new adapter is built on each non-empty read.
                    recyclerView.setAdapter(new NewsLetterAdapter(newsLetterEntityList, this));
                } else {
                    // Only onCreate passes true, so an empty response that leaves the store empty
                    // does not start another fetch.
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
