/*
 * Shows one student's notices from a local Room table and refreshes them from the community
 * server. onCreate settles the credentials, builds the request URL and loads the stored notices. A
 * server fetch starts when the table holds none, or when the activity was opened with notice_id
 * "notice_notifications". The JSON answer is parsed, inserted and then read back from the table
 * for display. Pull-to-refresh rebuilds the URL with the newest stored timestamp before fetching.
 * Database work runs on short-lived threads that the calling thread joins, and view updates go
 * through runOnUiThread.
 */
package com.brirovo.modern_academy.Native.Notice;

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
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brirovo.modern_academy.HttpConnection.Cons;
import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginDao;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Serves as its own row click handler, passed to every NoticeRecyclerAdapter it builds.
 */
public class NoticeActivity extends AppCompatActivity implements RecyclerViewClickInterface {

    ProgressBar progressBar;
    TextView noDataFound, noSearchFound;
    SearchView searchView;
    MenuItem searchItem;
    private SwipeRefreshLayout swipeRefreshLayout;
    CoolgRoomDB coolgRoomDB;

    NoticeDao noticeDao;
    private LoginDao loginDao;
    /**
     * Read from the launching Intent; getChildDetailsThreadSafe may replace username, userpwd and
     * uid with stored login values before the URL is built.
     */
    String username, userpwd, uid, student_nid, student_name;
    private List<LoginEntityParent> loginEntityParentList;
    /**
     * When it equals "notice_notifications" in any letter case, the next stored-notice load
     * fetches from the server; it is then set to null so later loads don't.
     */
    private String noticeId;
    Toolbar toolbar;
    /**
     * Used by worker threads and the main thread; getNoticeThreadSafe may swap in the list Room
     * returns, and clickInterface indexes into it by row position.
     */
    List<NoticeEntity> noticeEntityList;
    RecyclerView recyclerView;
    NoticeRecyclerAdapter noticeRecyclerAdapter;
    String API_URL;
    /**
     * Timestamp of the newest stored notice, sent as the timestamp query parameter; only
     * setTimeStampToApiUrl assigns it.
     */
    private String timeStamp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

        toolbar = findViewById(R.id.notice_activity_toolbar);
        toolbar.setTitle("Notice");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        noticeDao = coolgRoomDB.noticeDao();
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();

        //getting intented attrs
        final Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        student_name = intent.getStringExtra("student_name");
        noticeId = intent.getStringExtra("notice_id");

        noticeEntityList = new ArrayList<>();
        recyclerView = findViewById(R.id.noticeRecyclerView);
        progressBar = findViewById(R.id.notice_activity_progress_bar);
        swipeRefreshLayout = findViewById(R.id.notice_swipe_refresh);
        noSearchFound = findViewById(R.id.no_search_found);
        noSearchFound.setVisibility(View.GONE);

        noDataFound = findViewById(R.id.no_data_found);

        // Must run before the URL is built, since it may overwrite the credentials used in it; the
        // join makes onCreate wait for the lookup.
        try {
            getChildDetailsThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // timeStamp is not yet assigned here, so concatenation writes it as null; Uri.encode
        // percent-encodes the password so characters such as & or = can't split the query string.
        API_URL = Cons.COMMUNITY_URL + "notice/" + uid + "/" + student_nid + "?username=" + username +
                "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp;

        try {
            // Passing true lets an empty table trigger the first server fetch.
            getNoticeThreadSafe(this, true);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emptied so that getResponse collects only the rows of the new answer before
                // inserting them.
                noticeEntityList.clear();
                recyclerView.setVisibility(View.GONE);

                try {
                    // Reads the newest stored timestamp, rebuilds API_URL with it and fetches.
                    setTimeStampToApiUrl();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        });


    }

    // hides the password query parameter before a URL is logged
    private static String withoutPassword(String url) {
        // The pattern stops at the next &, so "...&password=abc&timestamp=5" becomes
        // "...&password=***&timestamp=5"; the other parameters are kept.
        return url == null ? null : url.replaceAll("password=[^&]*", "password=***");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_button, menu);
        searchItem = menu.findItem(R.id.menu_search);
        // Both callbacks return true, so the search action view may expand and collapse.
        MenuItem.OnActionExpandListener onActionExpandListener = new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        };
        searchItem.setOnActionExpandListener(onActionExpandListener);


        // searchView has to be assigned before searchFilter, which attaches its listener to it.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        searchView.setQueryHint("Search......");

        searchFilter();

        return true;
    }
    public void searchFilter() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Shown on every change; it is hidden again below when the query is empty.
                noSearchFound.setVisibility(View.VISIBLE);
                try {
                    // noticeRecyclerAdapter is only created when stored notices are displayed, so
                    // before that this throws NullPointerException, which the catch below
                    // swallows.
                    noticeRecyclerAdapter.getFilter().filter(query);

                    List<NoticeEntity> allNoticeList = noticeRecyclerAdapter.getAllSearchList();

                    StringBuilder titleBuilder = new StringBuilder();
                    StringBuilder bodyBuilder = new StringBuilder();
                    StringBuilder postedOnBuilder = new StringBuilder();

                    // Joins the title, body and posted-on text of each item from getAllSearchList
                    // into three strings, which are lower-cased and checked for the query.
                    for (int i = 0; i < allNoticeList.size(); i++) {
                        String title = allNoticeList.get(i).getTitle();
                        titleBuilder.append(title);

                        String body = allNoticeList.get(i).getBody();
                        bodyBuilder.append(body);

                        String postedOn = allNoticeList.get(i).getPostedOn();
                        postedOnBuilder.append(postedOn);
                    }
                    Log.d("NOTICEENTITYLIST", "Notice Entity list size = " + noticeEntityList.size());

                    String titleLowwerString = titleBuilder.toString().toLowerCase().trim();
                    String bodyLowwerString = bodyBuilder.toString().toLowerCase().trim();
                    String postedOnLowwerString = postedOnBuilder.toString().toLowerCase().trim();
                    for (String inNameDB : databaseList()) {
                        Log.d("MYALLDATABASE", "database = " + inNameDB);
                    }
                    String lowerQuery = query.toLowerCase();
                    //contains method
                    if (titleLowwerString.contains(lowerQuery) || bodyLowwerString.contains(lowerQuery) || postedOnLowwerString.contains(lowerQuery)) {
                        // At least one of the joined strings contains the lower-cased query.
                        noSearchFound.setText(R.string.related_search);
                    } else {

                        noSearchFound.setText(R.string.no_search_found);
                    }

                    // The text is set first, so an empty query still hides the label afterwards.
                    if (query.isEmpty()) {
                        noSearchFound.setVisibility(View.GONE);
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // Returning false leaves SearchView's default handling in place.
                return false;

            }
        });

    }
    /**
     * Each call builds its own RequestQueue, which the finished listener stops once this single
     * request ends. Success hands the body to getResponse. Failure falls back to the stored
     * notices.
     */
    public void fetchFromServer(String API_URL) {

        Log.d("NoticeActivity", "FEECARDURL = " + withoutPassword(API_URL));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, API_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressBar.setVisibility(View.GONE);

                    getResponse(response);
                    Log.d("NoticeActivity", "API_URL = " + withoutPassword(API_URL));
                    Log.d("NoticeActivity", "response = " + response);

                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    Log.d("NoticeActivity", "errorrrrrrrrrrr = " + e.getMessage());

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                //a failed refresh shows the stored notices again
                try {
                    // false, so an empty table after a failed fetch shows noDataFound instead of
                    // starting another fetch.
                    getNoticeThreadSafe(NoticeActivity.this, false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d("NoticeActivity", "VolleyError = " + error.getMessage());
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        //longer timeout and retries for slow networks
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * Each top-level key except notice_count must map to an object with all eight string fields,
     * because getString throws JSONException on a missing one. Rows are inserted only after the
     * loop, so on any failure none of this answer is stored.
     */
    private void getResponse(String response) {
        progressBar.setVisibility(View.GONE);
        try {

            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String keyValue = iterator.next();
                if (!keyValue.equalsIgnoreCase("notice_count")) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject(keyValue);
                    String nid = jsonObject2.getString("nid");
                    String title = jsonObject2.getString("title");
                    String posted_on = jsonObject2.getString("posted_on");
                    String body = jsonObject2.getString("body");
                    String attachment = jsonObject2.getString("attachment");
                    String attachment_type = jsonObject2.getString("attachment_type");
                    String timestamp = jsonObject2.getString("timestamp");
                    String child_nid = jsonObject2.getString("child_nid");

                    Log.d("NoticeActivity", " posted on = " + posted_on);
                    Log.d("clickInterfacee", " getResponse " + attachment);

                    // posted_on needs at least three space-separated parts, taken as day, month
                    // and year; with fewer, date[1] or date[2] throws
                    // ArrayIndexOutOfBoundsException, which the catch below handles.
                    String[] date = posted_on.split(" ");
                    String day = date[0];
                    String month = date[1];
                    String year = date[2];

                    Log.d("NoticeActivity", " posted on date = " + day + " month = " + month + "  year = " + year);

                    noticeEntityList.add(new NoticeEntity(nid, title, posted_on, body, attachment, attachment_type, timestamp, child_nid, day, month, year));
                }
            }

            // The insert is joined, so the reload below already sees the new rows.
            insertNoticeThreadSafe();

            // The list shown is read back from the table for this student_nid; false keeps an
            // empty result from starting another fetch.
            getNoticeThreadSafe(this, false);
            swipeRefreshLayout.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            //an answer that can't be read shows the stored notices again
            try {
                getNoticeThreadSafe(this, false);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            Log.d("NoticeActivity", "Exception = " + e.getMessage());
        }
    }

    /**
     * Room refuses queries on the main thread unless configured otherwise, so the insert runs on a
     * new thread, and join holds the caller until it finishes. synchronized keeps two of these
     * thread-joining methods from running at once on this activity.
     */
    private synchronized void insertNoticeThreadSafe() throws InterruptedException {
        Thread t1 = new Thread(new Runnable() {
            @Override
            public void run() {
                noticeDao.insertNotice(noticeEntityList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }
        });
        t1.start();
        t1.join();
    }

    //with none stored, fetches the notices when fetchWhenEmpty
    private synchronized void getNoticeThreadSafe(RecyclerViewClickInterface clickInterface, boolean fetchWhenEmpty) throws InterruptedException {
        Thread t1 = new Thread(() -> {

            noticeEntityList.clear();

            // Queries once to test for rows and again to take them; on an empty result the cleared
            // list is kept.
            if (noticeDao.getNoticeByStudentNid(student_nid).size() != 0) {
                noticeEntityList = noticeDao.getNoticeByStudentNid(student_nid);
            }

            // setting response to recycler view
            runOnUiThread(() -> {
                // Notification launch: fetch from the server whatever is stored, then clear
                // noticeId so this branch runs once.
                if (noticeId != null && noticeId.equalsIgnoreCase("notice_notifications")) {
                    fetchFromServer(API_URL);
                    Log.d("MYAPIVALUE", "API_URL = " + withoutPassword(API_URL));

                    noticeId = null;

                } else {

                    // No stored notices: fetch only if the caller allows it, and show noDataFound
                    // meanwhile.
                    if (noticeEntityList.size() == 0) {

                        if (fetchWhenEmpty) {
                            fetchFromServer(API_URL);
                        }

                        noDataFound.setVisibility(View.VISIBLE);

                    } else {
                        noDataFound.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        // A new adapter is built over the current list on each load, with
                        // clickInterface as its row click handler.
                        noticeRecyclerAdapter = new NoticeRecyclerAdapter(noticeEntityList, clickInterface);
                        recyclerView.setAdapter(noticeRecyclerAdapter);
                    }

                }
            });
        });
        t1.start();
        t1.join();
    }


    /**
     * Deletes every stored notice, then inserts the given list, in that order, on RxJava's single
     * scheduler, logging each stage; completion and errors are only logged, on the main thread.
     */
    private void insertNoticeToDb(List<NoticeEntity> noticeEntityList) {

        Completable deleteCompleteObservable = Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                noticeDao.deleteNotice();
            }
        });

        Completable insertCompleteObservable = Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                Log.d("feecardcompoo", "list size = " + noticeEntityList.size());
                noticeDao.insertNotice(noticeEntityList);

            }
        });
        // andThen starts each stage only after the previous one completes; an error in any stage
        // skips the rest and reaches onError.
        deleteCompleteObservable.andThen(Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                System.out.println("Delete finished");
                Log.d("METHODRUN", "Delete finished");
            }
        })).andThen(insertCompleteObservable).andThen(Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                System.out.println("Insert finished");
                Log.d("METHODRUN", "Insert finished");
            }
        })).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.single()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                Log.d("METHODRUN", "JOB COMPLETED  = ");

            }

            @Override
            public void onError(Throwable e) {
                Log.d("METHODRUN", "Throwable = " + e.getMessage());
            }
        });
    }

    /**
     * Opens NoticeViewActivity for the row at position, passing the notice fields and the current
     * credentials and student details.
     */
    @Override
    public void clickInterface(int position, int val) {

        try {

            NoticeEntity noticeEntity = noticeEntityList.get(position);
            String nid = noticeEntity.getNid();
            String title = noticeEntity.getTitle();
            String attachment = noticeEntity.getAttachment();
            String attachment_type = noticeEntity.getAttachmentType();
            String body = noticeEntity.getBody();
            String postedOn = noticeEntity.getPostedOn();

            Intent intent = new Intent(NoticeActivity.this, NoticeViewActivity.class);
            intent.putExtra("nid", nid);
            intent.putExtra("title", title);
            intent.putExtra("attachment", attachment);
            intent.putExtra("attachmentType", attachment_type);
            intent.putExtra("body", body);
            intent.putExtra("postedOn", postedOn);
            intent.putExtra("username", username);
            intent.putExtra("userpwd", userpwd);
            intent.putExtra("uid", uid);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("student_name", student_name);
            startActivity(intent);

            Log.d("clickInterfacee", " nameOfAttachment " + attachment);


        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("clickInterfacee", " nameOfAttachment " + ex.getMessage());

            // Only the "Failure from system" message produces a toast; other failures are just
            // logged.
            if (Objects.requireNonNull(ex.getMessage()).equalsIgnoreCase("Failure from system")) {
                Toast.makeText(NoticeActivity.this, "OOPS !!!! Content is Corrupted. Not able to redirect", Toast.LENGTH_SHORT).show();
            }


        }

    }

    /**
     * Runs the timestamp query off the main thread, then rebuilds API_URL and fetches on the main
     * thread once the caller's join returns.
     */
    private synchronized void setTimeStampToApiUrl() throws InterruptedException {

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                // The query selects only the timestamp column, and only getTimestamp is read here.
                NoticeEntity latestNotice = noticeDao.getTimeStamp();

                // With no stored notice, timeStamp keeps its earlier value, which is null unless a
                // previous refresh set it.
                if (latestNotice != null) {
                    timeStamp = latestNotice.getTimestamp();
                }

                runOnUiThread(() -> {

                    API_URL = Cons.COMMUNITY_URL + "notice/" + uid + "/" + student_nid + "?username=" + username +
                            "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp;


                    fetchFromServer(API_URL);

                    Log.d("NoticeActivity", "API_URL = " + withoutPassword(API_URL));

                });

            }

        });

        t.start();

        t.join();

    }
    /**
     * Takes the login of the last stored parent that has at least one child. Parents with no
     * children are passed over because the inner loop doesn't run. With no such parent, the Intent
     * values stay.
     */
    private synchronized void getChildDetailsThreadSafe() throws InterruptedException {
        Thread t1 = new Thread(() -> {

            loginEntityParentList = loginDao.getLoginDetails();

            if (loginEntityParentList.size() != 0) {

                for (int i = 0; i < loginEntityParentList.size(); i++) {

                    for (int j = 0; j < loginEntityParentList.get(i).loginEntityChildList.size(); j++) {


                        if (loginEntityParentList.get(i).loginEntityChildList.size() != 0) {
                            username = loginEntityParentList.get(i).getUsername();
                            userpwd = loginEntityParentList.get(i).getPassword();
                            uid = loginEntityParentList.get(i).getUid();
                        }
                    }

                }
            }

        });
        t1.start();
        t1.join();
    }
}
