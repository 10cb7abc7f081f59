/*
 * Shows one student's time tables in a list, keeping them in a local Room table and refreshing
 * them from the community server with Volley. On start the stored rows for the child id are read
 * on a background thread and shown; only when none exist is a full fetch started. Pull to refresh
 * looks up the newest stored row and adds its timestamp to the request. A good response is parsed,
 * written with REPLACE, then read back and shown; a failed or unreadable one shows the stored rows
 * again. The search box filters through the adapter, and a tap opens that entry in
 * TimeTableViewActivity.
 */
package com.brirovo.modern_academy.Native.TimeTable;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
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
import com.brirovo.modern_academy.Native.Diary.PostCommentActivity;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class TimeTableActivity extends AppCompatActivity implements RecyclerViewClickInterface {
    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;


    private CoolgRoomDB coolgRoomDB;
    private TimeTableDao timeTableDao;
    /**
     * Entries for this child. getTimeTableThreadSafe replaces it with the list read from the
     * table, a refresh clears it, and getResponse appends parsed entries to it before inserting
     * them. The adapter is built on this same list object, so its filtering rewrites this list in
     * place, which keeps the positions passed to clickInterface in step with the rows shown.
     */
    private List<TimeTableEntity> timeTableEntityList;

    private TextView noSearchFound;
    private TextView noDataFound;

    private TimeTableAdapter timeTableAdapter;
    private SearchView searchView;
    private MenuItem searchItem;

    private String student_nid;
    private String student_name;
    /**
     * Timestamp of the newest stored row for the child, set by setTimeStampToApiUrl and appended
     * to the refresh URL.
     */
    private String timeStamp;
    /**
     * Rebuilt by every path that fetches; only a refresh that finds a stored row adds the
     * timestamp parameter.
     */
    private String API_URL;
    private String username;
    private String userpwd;
    private String uid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        toolbar = findViewById(R.id.tt_activity_toolbar);
        // Set the title of the toolbar
        toolbar.setTitle("Time Table");
        setSupportActionBar(toolbar);
        // Set the title text color

        toolbar.setTitleTextColor(Color.WHITE);


        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        //initialize
        swipeRefreshLayout = findViewById(R.id.tt_swipe);
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        timeTableDao = coolgRoomDB.timeTableDao();
        recyclerView = findViewById(R.id.ttRecyclerView);
        progressBar = findViewById(R.id.tt_activity_progress_bar);


        timeTableEntityList = new ArrayList<>();
        noSearchFound = findViewById(R.id.no_search_found);
        noDataFound = findViewById(R.id.no_data_found);

        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");

        student_nid = intent.getStringExtra("child_nid");
        student_name = intent.getStringExtra("student_name");


        // Path segments come from the intent extras; an extra that is absent is concatenated as
        // the text null.
        API_URL = Cons.COMMUNITY_URL + "timetable/" + uid + "/" + student_nid + "?username=" + username + "&password=" + Uri.encode(userpwd, "utf-8");

        try {
            getTimeTableThreadSafe(student_nid, true);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Clearing first means getResponse starts from an empty list, so only the newly parsed
        // entries are inserted. setTimeStampToApiUrl blocks this UI thread until its lookup thread
        // ends.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            timeTableEntityList.clear();
            try {
                setTimeStampToApiUrl(student_nid);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }


        });
    }

    // The query carries the credentials, so only the part before it is logged
    private static String withoutQuery(String url) {
        if (url == null) {
            return null;
        }
        // Example: timetable/7/9?username=a&password=b gives timetable/7/9; a URL with no query
        // comes back unchanged.
        int queryStart = url.indexOf('?');
        return queryStart < 0 ? url : url.substring(0, queryStart);
    }

    /**
     * Sends one GET and hides the progress bar when an answer or error arrives. A body goes to
     * getResponse, which stores and shows it; an error shows what the table already holds.
     */
    private void fetchFromServer(String api_url) {
        Log.d("TimeTableAc", "FEECARDURL = " + withoutQuery(API_URL));

        StringRequest stringRequest = new StringRequest(Request.Method.GET, api_url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    getResponse(response);

                    Log.d("TimeTableAc", "API_URL = " + withoutQuery(api_url));

                    Log.d("TimeTableAc", "response = " + response);
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    Log.d("TimeTableAc", "errorrrrrrrrrrr = " + e.getMessage());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                //a failed refresh shows the stored time tables again
                try {
                    // Passing false keeps an empty table from starting another fetch, so a server
                    // that keeps failing does not trigger request after request.
                    getTimeTableThreadSafe(student_nid, false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d("TimeTableAc", "VolleyError = " + error.getMessage());
            }
        });
        // Each call makes its own queue and stops it once its single request has finished, whether
        // it succeeded or failed.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        // 20 second timeout and 2 retries; each retry grows the timeout by itself times the
        // multiplier, which is 1 by default, so the three attempts wait 20, 40 and 80 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * Expects a JSON object whose keys other than tt_count each map to an entry object with six
     * string fields. A missing field makes getString throw, and the catch then drops the whole
     * response: the list is replaced by the stored rows before anything is inserted.
     */
    private void getResponse(String response) {
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> keys = jsonObject.keys();


            while (keys.hasNext()) {
                String key = keys.next();


                // tt_count is not an entry and is not parsed as one.
                if (!key.equalsIgnoreCase("tt_count")) {
                    JSONObject tt_info = jsonObject.getJSONObject(key);
                    String tt_nid = tt_info.getString("tt_nid");
                    String title = tt_info.getString("title");
                    String posted_on = tt_info.getString("posted_on");

                    String body = tt_info.getString("body");
                    String timestamp = tt_info.getString("timestamp");
                    String child_nid = tt_info.getString("child_nid");

                    Log.d("NewsLetterAc", " posted on = " + posted_on);

                    // Argument order matches the table columns tt_nid, title, posted_on, body,
                    // timestamp, child_nid; child_nid comes from the entry, not from student_nid.
                    TimeTableEntity timeTableEntity = new TimeTableEntity(tt_nid, title, posted_on, body, timestamp, child_nid);


                    timeTableEntityList.add(timeTableEntity);

                }


            }

            // The insert joins its thread, so the rows are written before the read below starts;
            // without that the read could miss them.
            insertTimeTableThreadSafe();
            // false here too: an empty table after a good response does not fetch again.
            getTimeTableThreadSafe(student_nid, false);
            swipeRefreshLayout.setRefreshing(false);


        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            //an answer that can't be read shows the stored time tables again
            try {
                getTimeTableThreadSafe(student_nid, false);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            Log.d("LearningPlanAc", "Exception = " + e.getMessage());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.search_button, menu);

        searchItem = menu.findItem(R.id.menu_search);

        MenuItem.OnActionExpandListener listener = new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(@NonNull MenuItem menuItem) {

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(@NonNull MenuItem item) {

                return true;
            }
        };
        // Both callbacks return true so the search action expands and collapses as usual.
        searchItem.setOnActionExpandListener(listener);

        searchView = (SearchView) menu.findItem(R.id.menu_search)
                .getActionView();
        searchView.setQueryHint("Search......");
        // Until the first read has built an adapter, timeTableAdapter is null, so
        // onQueryTextChange throws into its own catch and only the label visibility changes.
        searchFilter();


        return true;


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // menu_home is consumed with no action; any id not matched here, such as the Up arrow
        // enabled in onCreate, closes the screen.
        if (item.getItemId() == R.id.menu_home) {
            // home does nothing here


        } else if (item.getItemId() == R.id.menu_comment) {


            Intent intent = new Intent(this, PostCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // This screen is closed after starting the comment screen, so back does not return to
            // it.
            finish();


        } else if (item.getItemId() == R.id.menu_search) {
            searchFilter();
        } else {
            finish();
        }

        return true;
    }


    public void searchFilter() {//for text hit filter


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Shown before filtering and hidden again below when the query is empty.
                noSearchFound.setVisibility(View.VISIBLE);


                try {
                    // Filter.filter works asynchronously, so the rows shown may not have changed
                    // yet when the lines below run.
                    timeTableAdapter.getFilter().filter(query);

                    // getAllSearchList returns the adapter's full snapshot, not the filtered rows,
                    // so the test below asks whether the query occurs in the joined titles, bodies
                    // or dates of all entries.
                    List<TimeTableEntity> getFilterList = timeTableAdapter.getAllSearchList();
                    StringBuilder titleBuilder = new StringBuilder();
                    StringBuilder bodyBuilder = new StringBuilder();
                    StringBuilder postedOnBuilder = new StringBuilder();


                    for (int i = 0; i < getFilterList.size(); i++) {
                        titleBuilder.append(getFilterList.get(i).getTt_title());
                        bodyBuilder.append(getFilterList.get(i).getTt_body());
                        postedOnBuilder.append((getFilterList.get(i).getPosted_on()));
                    }
                    Log.d("NOTICEENTITYLIST", "Notice Entity list size = " + getFilterList.size());

                    String titleText = titleBuilder.toString().toLowerCase().trim();
                    String bodyText = bodyBuilder.toString().toLowerCase().trim();
                    String postedOnText = postedOnBuilder.toString().toLowerCase().trim();


                    // Lists the app's database names, for the log only.
                    String[] allDatabase = databaseList();
                    for (String database : allDatabase) {
                        Log.d("MYALLDATABASE", "database = " + database);
                    }


                    // Check if any of the texts contains the query
                    if (titleText.contains(query.toLowerCase()) || bodyText.contains(query.toLowerCase()) || postedOnText.contains(query.toLowerCase())) {

                        noSearchFound.setText(R.string.related_search);

                    } else {
                        noSearchFound.setText(R.string.no_search_found);
                    }


                    // An empty query is contained in any text, so the label would read
                    // related_search; hiding it leaves no label for an empty box.
                    if (query.isEmpty()) {
                        noSearchFound.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                return false;
            }
        });

    }


    /**
     * position indexes timeTableEntityList, the same list the adapter shows and filters, so it
     * points at the tapped row even while a search is active; status is not read.
     */
    @Override
    public void clickInterface(int position, int status) {

        TimeTableEntity timeTableEntity = timeTableEntityList.get(position);

        String tt_title = timeTableEntity.getTt_title();
        String tt_body = timeTableEntity.getTt_body();
        String posted_on = timeTableEntity.getPosted_on();


        //send data & call next activity
        Intent intent = new Intent(this, TimeTableViewActivity.class);

        intent.putExtra("student_nid", student_nid);
        intent.putExtra("tt_title", tt_title);
        intent.putExtra("topic_body", tt_body);
        intent.putExtra("posted_on", posted_on);

        startActivity(intent);


    }

    /**
     * Runs the DAO insert on a new thread and waits for it with join, so the caller continues only
     * once the write has ended. synchronized locks the activity, as getTimeTableThreadSafe does,
     * so their bodies never run at the same time.
     */
    private synchronized void insertTimeTableThreadSafe() throws InterruptedException {
        Thread timeTable_thread = new Thread(() -> {

            timeTableDao.insertTimeTable(timeTableEntityList);

        });
        timeTable_thread.start();
        timeTable_thread.join();

    }


    /**
     * Looks up the newest stored row for the child on a new thread and joins it. The fetch is
     * posted to the UI thread; since that thread is waiting in join, the posted tasks run only
     * after the lookup ends and the refresh listener returns.
     */
    private void setTimeStampToApiUrl(String child_nid) throws InterruptedException {
        Thread getTimeStamp = new Thread(() -> {
            TimeTableEntity timeTableEntity = timeTableDao.getTimeStamp(child_nid);
            // nothing stored yet: fetch the whole time table without a timestamp
            if (timeTableEntity == null) {
                // No stored row: fetch the whole list with the plain URL and skip the timestamp
                // step.
                runOnUiThread(() -> fetchFromServer(API_URL = Cons.COMMUNITY_URL + "timetable/" + uid + "/" + child_nid + "?username=" + username + "&password=" + Uri.encode(userpwd, "utf-8")));
                return;
            }
            timeStamp = timeTableEntity.getTimestamp();

            // Tasks posted from this thread run in order, so API_URL is rebuilt before the fetch
            // below reads it.
            runOnUiThread(() -> {
                API_URL = Cons.COMMUNITY_URL + "timetable/" + uid + "/" + child_nid + "?username=" + username + "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp;


            });

            runOnUiThread(() -> fetchFromServer(API_URL));

        });
        getTimeStamp.start();
        getTimeStamp.join();
    }

    //with none stored, fetches the time table when fetchWhenEmpty
    private synchronized void getTimeTableThreadSafe(String child_nid, boolean fetchWhenEmpty) throws InterruptedException {

        // The thread is not joined: this method returns at once and the list is shown later by the
        // posted task.
        new Thread(() -> {

            // A new list replaces the field; the adapter is rebuilt around it below when it has
            // rows.
            timeTableEntityList = timeTableDao.getTimeTable(child_nid);

            runOnUiThread(() -> {

                if (timeTableEntityList.size() != 0) {
                    noDataFound.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    // A new adapter takes a fresh snapshot for searching, so any active filter is
                    // dropped.
                    timeTableAdapter = new TimeTableAdapter(timeTableEntityList, this);
                    recyclerView.setAdapter(timeTableAdapter);


                } else {

                    // Only the first load in onCreate passes true; the response and error paths
                    // pass false.
                    if (fetchWhenEmpty) {
                        API_URL = Cons.COMMUNITY_URL + "timetable/" + uid + "/" + child_nid + "?username=" + username + "&password=" + Uri.encode(userpwd, "utf-8");
                        fetchFromServer(API_URL);
                    }
                    // Shown even when a fetch has just been started; a good response later reads
                    // the rows back and hides it.
                    noDataFound.setVisibility(View.VISIBLE);
                }
            });

        }).start();

    }


}
