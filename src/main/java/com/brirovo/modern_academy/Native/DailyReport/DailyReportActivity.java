/*
 * Shows a student's daily reports and the school food menu, reading both from the local Room
 * database first and going to the server only when nothing is stored, when a notification asks for
 * fresh data, or when the user swipes to refresh. Each database step runs on a new thread that the
 * caller joins, so its reads finish before the method returns, while the UI work it posts with
 * runOnUiThread runs later, in the order posted. A server answer is parsed into report and food
 * menu rows, written to the database and then read back before being shown. Searching filters the
 * adapter, which shares this activity's report list, so taps map to the rows on screen.
 */
package com.brirovo.modern_academy.Native.DailyReport;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brirovo.modern_academy.HttpConnection.Cons;
import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.Native.Diary.PostCommentActivity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardOtherSettingDao;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginDao;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class DailyReportActivity extends AppCompatActivity implements RecyclerViewClickInterface {
     /**
      * child_nid, timestamp and the drs_ fields hold the values of the report getResponse handled
      * last; food_menu holds the latest foodmenu text and is saved with each report handled after
      * it.
      */
     public String child_nid;
     String student_nid;
     String uid;
     public String timestamp;
     public String drs_nid;
     public String drs_title;
     public String posted_on;
     public String drs_body;
     public String food_menu;
     /**
      * Per-student setting read in getDrsFoodMenuThreadSafe; only the value "1" lets the food menu
      * be shown or fetched.
      */
     String core_food_menu;
     /**
      * Rebuilt before each fetch, with the credentials in the query string and the password passed
      * through Uri.encode.
      */
     String API_URL;
     String username;
     String userpwd;
     String student_name;
     private MenuItem searchItem;
     private SearchView searchView;
     private TextView noSearchFound;
     private TextView noDataFound;
     Toolbar toolbar;
     private SwipeRefreshLayout swipeRefreshLayout;
     RecyclerView recyclerView;
     ProgressBar progressBar;
     DailyReportAdapter dailyReportAdapter;
     /**
      * Replaced by each database read and handed to the adapter by reference, so the adapter's
      * filtering rewrites it and clickInterface positions index the rows on screen.
      */
     List<DailyReportEntity> dailyReportEntityList;
     /**
      * Holds the rows last read from the database; getResponse appends the new menu to it before
      * writing.
      */
     private List<DrsFoodMenuEntity> drsFoodMenuEntityList;
     private WebView webView;
    DrsDao drsDao;
    private CoolgRoomDB coolgRoomDB;
    private StudentDashboardOtherSettingDao settingDao;
    private List<LoginEntityParent> loginEntityParentList;
    private LoginDao loginDao;
    /**
     * The student fields come from getDashboardThreadSafe for the home menu item, timeStamp keeps
     * the stored timestamp sent on refresh, and a drsId of drs_notifications forces one fetch.
     */
    private String studentName,studentPhoto,studentSchool,schoolBanner,studentClass,drsId,timeStamp;
    //one answer brings both the reports and the food menu, so a screen with neither stored asks once
    private boolean fetched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);
        toolbar = findViewById(R.id.dr_activity_toolbar);
        toolbar.setTitle("Daily Report");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout = findViewById(R.id.dr_swipe);
        webView=findViewById(R.id.webView_foodmenu);
        recyclerView = findViewById(R.id.drRecyclerView);
        progressBar = findViewById(R.id.dr_activity_progress_bar);
        dailyReportEntityList = new ArrayList<>();
        drsFoodMenuEntityList=new ArrayList<>();
        noSearchFound = findViewById(R.id.no_search_found);
        noDataFound=findViewById(R.id.no_data_found);
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        drsDao = coolgRoomDB.drsDao();
        settingDao=coolgRoomDB.settingDao();
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();

        // Extras are read first; getChildDetailsThreadSafe may then replace username, userpwd and
        // uid with the stored login.
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("child_nid");
        student_name = intent.getStringExtra("student_name");
        drsId=intent.getStringExtra("drs_id");
        // Both reads are joined, so the credentials and student fields are set before the URL
        // below is built.
        try{
            getChildDetailsThreadSafe();
            getDashboardThreadSafe();
        }catch(InterruptedException e){
            e.printStackTrace();
        }


        // The first request carries no timestamp; only a swipe refresh adds one.
        API_URL=Cons.COMMUNITY_URL+"drs/"+uid+"/"+student_nid+"?"+"username="+username+"&password="+
                Uri.encode(userpwd, "utf-8");

        // The food menu check is posted to the UI thread before the report check, so if it starts
        // a fetch, fetched is already true when the report check runs and no second request goes
        // out.
        try{
            getDrsFoodMenuThreadSafe();
            getDailyReportThreadSafe(student_nid);
        }catch(InterruptedException e){
            e.printStackTrace();
        }

        // A refresh empties the list and hides both views until the answer arrives; the request
        // then carries the stored timestamp.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            dailyReportEntityList.clear();
            try{
                recyclerView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                setTimeStampToApiUrl(student_nid);
            }catch(InterruptedException e){
                e.printStackTrace();
            }


        });

    }

    /**
     * Sends one GET and hands the body to getResponse; a Volley error hides the spinner, ends the
     * refresh and shows the stored reports instead.
     */
    private void fetchFromServer(String api_url) {
        // Set before sending, so checks that run later see that a request was made even if it
        // fails.
        fetched = true;
        // only the part before the query string is logged, it carries the credentials
        Log.d("DailyReportAc","FEECARDURL = "+API_URL.split("\\?")[0]);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, api_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    getResponse(response);
                    Log.d("DailyReportAc","API_URL = "+api_url.split("\\?")[0]);
                    Log.d("DailyReportAc","response = "+response);
                }catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                    Log.d("DailyReportAc","errorrrrrrrrrrr = "+e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path ends a pull-to-refresh here, while on success getResponse does
                // it.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                //a failed refresh shows the stored reports again
                try{
                    getDailyReportThreadSafe(student_nid);
                }catch(InterruptedException e){
                    e.printStackTrace();
                }
                Log.d("DailyReportAc","VolleyError = "+error.getMessage());
            }
        });
        // A new queue for each call, stopped as soon as its one request finishes.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        // With a 20 s timeout and 2 retries, Volley makes up to three attempts, growing the
        // timeout by the default backoff multiplier of 1 each time: 20 s, then 40 s, then 80 s.
        int socketTimeOut = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeOut, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

    /**
     * Parses the answer as one JSON object such as {"drscount":…, "foodmenu":"<html>",
     * key:{drs_nid, drs_title, posted_on, drs_body, timestamp, child_nid}}, where drscount is
     * skipped, foodmenu is saved and shown at once, and every other key becomes a
     * DailyReportEntity.
     */
    private void getResponse(String response) {
        progressBar.setVisibility(View.GONE);
        try {
            //iterating the response
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> iterator=jsonObject.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                // drscount is matched here only so that it falls outside the report branch; only
                // foodmenu does work.
                if(key.equalsIgnoreCase("drscount")||key.equalsIgnoreCase("foodmenu")){
                    if(key.equalsIgnoreCase("foodmenu")){
                         food_menu = jsonObject.getString("foodmenu");
                        // The new row joins the rows read from the database earlier; the list is
                        // written and read back so the web view shows it.
                        DrsFoodMenuEntity drsFoodMenuEntity =
                                new DrsFoodMenuEntity(food_menu,student_nid);
                        drsFoodMenuEntityList.add(drsFoodMenuEntity);
                        insertDrsFoodMenuThreadSafe(drsFoodMenuEntityList);
                        getDrsFoodMenuThreadSafe();
                    }
                }else{
                    // Every other key must map to an object holding all six fields; a missing
                    // field throws and jumps to the catch before any report from this loop is
                    // saved.
                    JSONObject dr = jsonObject.getJSONObject(key);
                    drs_nid = dr.getString("drs_nid");
                    drs_title = dr.getString("drs_title");
                    posted_on = dr.getString("posted_on");
                    drs_body = dr.getString("drs_body");
                    timestamp = dr.getString("timestamp");
                    child_nid = dr.getString("child_nid");

                    Log.d("DailyReportAc"," posted on = "+ posted_on );
                    // food_menu is whatever the field holds when this key is handled, so a report
                    // handled before the foodmenu key gets the earlier value.
                    DailyReportEntity entity = new DailyReportEntity(drs_nid, drs_title, posted_on,
                            drs_body, food_menu, timestamp,child_nid,student_nid);
                    dailyReportEntityList.add(entity);

                }
            }
            // Reports are saved in one batch after the loop, then read back from the database and
            // rebound to a new adapter.
            insertDrsThreadSafe(dailyReportEntityList);
            getDailyReportThreadSafe(student_nid);
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            //an answer that can't be read shows the stored reports again
            try{
                getDailyReportThreadSafe(student_nid);
            }catch(InterruptedException ex){
                ex.printStackTrace();
            }
            Log.d("DailyReportAc","Exception = "+e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_button, menu);
        searchItem = menu.findItem(R.id.menu_search);
        // Both callbacks return true so the search view may expand and collapse.
        MenuItem.OnActionExpandListener onActionExpandListener = new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) { return true; }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) { return true; }
        };
        searchItem.setOnActionExpandListener(onActionExpandListener);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setQueryHint("Search......");
        return true;
    }

    /**
     * Home clears the task and opens the dashboard with the fields from getDashboardThreadSafe;
     * comment opens PostCommentActivity; search attaches the query listener; any other item, such
     * as the up arrow enabled in onCreate, closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent(this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("student_name", studentName);
            intent.putExtra("student_class", studentClass);
            intent.putExtra("student_school", studentSchool);
            intent.putExtra("student_photo", studentPhoto);
            intent.putExtra("school_cover", schoolBanner);
            startActivity(intent);
            finish();
        }else if (item.getItemId() == R.id.menu_comment) {
            Intent intent = new Intent(this, PostCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else if(item.getItemId() == R.id.menu_search) {
            searchFilter();
        }else {
            finish();
        }
        return true;
    }

    /**
     * Attaches the query listener; it is called when the search menu item is selected.
     */
    public void searchFilter() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) { return false; }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter filters asynchronously; the message is chosen from the full list the
                // adapter was built with, so it reflects matches among all its reports, not the
                // rows shown so far.
                noSearchFound.setVisibility(View.VISIBLE);
                try {
                    dailyReportAdapter.getFilter().filter(newText);
                    List<DailyReportEntity> entityListGet = dailyReportAdapter.getAllSearchList();
                    // All titles, all bodies and all dates are each joined into one lower-case
                    // string; for example, titles "Art" and "Music" give "artmusic", which
                    // contains the query "music".
                    StringBuilder title = new StringBuilder();
                    StringBuilder body = new StringBuilder();
                    StringBuilder date = new StringBuilder();
                    for (int i = 0; i < entityListGet.size(); i++) {
                        title.append(entityListGet.get(i).getDrs_title());
                        body.append(entityListGet.get(i).getDrs_body());
                        date.append(entityListGet.get(i).getPosted_on());
                    }
                    Log.d("DRSENTITYLIST", "DRS Entity list size = " + entityListGet.size());
                    String tit = title.toString().toLowerCase().trim();
                    String bod = body.toString().toLowerCase().trim();
                    String dat = date.toString().toLowerCase().trim();
                    // Logs the names of the app's databases; this does not change the result.
                    String[] myallDatabase = databaseList();
                    for(String s: myallDatabase){
                        Log.d("MYALLDATABASE", "database = " + s);
                    }

                    if (tit.contains(newText.toLowerCase())||bod.contains(newText.toLowerCase())||dat.contains(newText.toLowerCase())) {
                        noSearchFound.setText(R.string.related_search);
                    }else{
                        noSearchFound.setText(R.string.no_search_found);
                    }
                    // An empty query hides the message again after it was set above.
                    if (newText.isEmpty()) {
                        noSearchFound.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the search view its default handling.
                return false;
            }
        });
    }

    /**
     * position indexes the list shared with the adapter, so after a search it names the filtered
     * row; the report and the login are passed on to DrsViewActivity.
     */
    @Override
    public void clickInterface(int position, int getId) {
        DailyReportEntity entity = dailyReportEntityList.get(position);
        String drs_title = entity.getDrs_title();
        String drs_body = entity.getDrs_body();
        String food_menu = entity.getFoodmenu();
        String posted_on = entity.getPosted_on();
        String drs_nid = entity.getDrs_nid();

        Intent intent = new Intent(this, DrsViewActivity.class);
        intent.putExtra("dr_title", drs_title);
        intent.putExtra("topic_body", drs_body);
        intent.putExtra("posted_on", posted_on);
        intent.putExtra("food_menu", food_menu);
        intent.putExtra("drs_nid", drs_nid);
        intent.putExtra("username", username);
        intent.putExtra("userpwd", userpwd);
        intent.putExtra("student_nid", student_nid);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /**
     * Writes on a new thread and joins it, so the rows are stored before the caller reads them
     * back; every ThreadSafe method locks this activity, so their database steps don't overlap.
     */
    private synchronized void insertDrsThreadSafe(List<DailyReportEntity> dailyReportEntityList) throws InterruptedException{
        Thread thread=new Thread(()->{
            drsDao.insertDrs(dailyReportEntityList);
        });
        thread.start();
        thread.join();

    }

    /**
     * Same pattern as insertDrsThreadSafe, for the food menu rows.
     */
    private synchronized void insertDrsFoodMenuThreadSafe(List<DrsFoodMenuEntity> drsFoodMenuEntityList) throws InterruptedException{
        Thread thread=new Thread(()->{
            drsDao.insertDrsFoodMenu(drsFoodMenuEntityList);
        });
        thread.start();
        thread.join();

    }

    /**
     * Reads the stored menu rows and the per-student setting; then, on the UI thread, setting "1"
     * with rows shows them, "1" with no rows starts a fetch unless one was already made, and any
     * other setting leaves the web view as it is.
     */
    private synchronized void getDrsFoodMenuThreadSafe() throws InterruptedException{
        Thread thread=new Thread(()->{
            drsFoodMenuEntityList=drsDao.getDrsFoodMenu(student_nid);
            core_food_menu=settingDao.getCoreFoodMenuSetting(student_nid);
            runOnUiThread(()->{
                if(core_food_menu.equals("1")){
                    if(drsFoodMenuEntityList.size()!=0){
                        webView.setVisibility(View.VISIBLE);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setDisplayZoomControls(true);
                        webView.getSettings().setBuiltInZoomControls(true);
                        // Each row that isn't the text "null" is loaded in turn, so the last such
                        // row is the one shown; a "null" row hides the view and later loads don't
                        // show it again: ["<p>A</p>","null"] ends hidden, and so does
                        // ["null","<p>B</p>"].
                        for(int i=0;i<drsFoodMenuEntityList.size();i++){
                            if(!drsFoodMenuEntityList.get(i).getFoodMenu().equalsIgnoreCase("null")){
                                webView.loadDataWithBaseURL(null, drsFoodMenuEntityList.get(i).getFoodMenu(), "text/html",  "utf-8", null);
                            }else{
                                webView.setVisibility(View.GONE);
                            }

                        }

                    }else if(!fetched){
                        API_URL=Cons.COMMUNITY_URL+"drs/"+uid+"/"+student_nid+"?"+"username="+username+"&password="+
                                Uri.encode(userpwd, "utf-8");
                        fetchFromServer(API_URL);
                    }
                }
            });

        });
        thread.start();
        thread.join();

    }
    /**
     * Reads the stored report timestamp off the UI thread, then fetches with it appended; if none
     * is stored, timeStamp keeps its value from an earlier refresh.
     */
    private synchronized void setTimeStampToApiUrl(String student_nid) throws InterruptedException{
        Thread thread=new Thread(()->{
            // The DAO is queried twice: once to test for null and once to read the value.
            if(drsDao.getDrsTimestamp(student_nid)!=null){
                timeStamp=drsDao.getDrsTimestamp(student_nid).getTimestamp();
            }
            runOnUiThread(()->{
                API_URL = Cons.COMMUNITY_URL+"drs/"+uid+"/"+student_nid+"?"+"username="+username+"&password="+
                        Uri.encode(userpwd, "utf-8")+"&timestamp="+timeStamp;

                fetchFromServer(API_URL);
            });

        });
        thread.start();
        thread.join();

    }

    /**
     * Loads the stored reports, then on the UI thread either fetches once for a notification,
     * binds the list to a new adapter, or shows the empty message and fetches if no request was
     * made yet.
     */
    private synchronized void getDailyReportThreadSafe(String student_nid) throws InterruptedException{
        Thread thread=new Thread(()->{
            dailyReportEntityList=drsDao.getDrs(student_nid);
            runOnUiThread(()->{
                // A notification launch fetches even when reports are stored.
                if(drsId!=null && drsId.equalsIgnoreCase("drs_notifications")){
                    API_URL = Cons.COMMUNITY_URL + "drs/" + uid + "/" + student_nid + "?username=" + username + "&password=" +
                            Uri.encode(userpwd, "utf-8");
                    fetchFromServer(API_URL);
                    // Cleared so that the reload getResponse does after this fetch shows the list
                    // instead of fetching again.
                    drsId=null;
                }else{
                    if (dailyReportEntityList.size() != 0) {
                        noDataFound.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        // A new adapter each time, given this list itself and this activity for
                        // clicks.
                        dailyReportAdapter = new DailyReportAdapter(dailyReportEntityList, this);
                        recyclerView.setAdapter(dailyReportAdapter);
                    } else {
                        noDataFound.setVisibility(View.VISIBLE);
                        if (!fetched) {
                            API_URL = Cons.COMMUNITY_URL + "drs/" + uid + "/" + student_nid + "?username=" + username + "&password=" +
                                    Uri.encode(userpwd, "utf-8");
                            fetchFromServer(API_URL);
                        }

                    }
                }

            });

        });
        thread.start();
        thread.join();

    }

    /**
     * Finds the stored child whose nid equals student_nid among all parents' children; if several
     * match, the last one's fields are kept, and with no match the fields stay null.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException{
        Thread thread=new Thread(()->{
            loginEntityParentList = loginDao.getLoginDetails();
            if (loginEntityParentList.size() != 0) {
                for (int i = 0; i < loginEntityParentList.size(); i++) {
                    for (int j = 0; j < loginEntityParentList.get(i).loginEntityChildList.size(); j++) {
                        if (loginEntityParentList.get(i).loginEntityChildList.get(j).getNid().equals(student_nid)) {
                            studentName = loginEntityParentList.get(i).loginEntityChildList.get(j).getName();
                            studentPhoto = loginEntityParentList.get(i).loginEntityChildList.get(j).getPhoto();
                            studentSchool = loginEntityParentList.get(i).loginEntityChildList.get(j).getSchoolName();
                            schoolBanner = loginEntityParentList.get(i).loginEntityChildList.get(j).getSchool_profile_cover();
                            studentClass = loginEntityParentList.get(i).loginEntityChildList.get(j).getStudentClass();

                        }
                    }
                }
            }
        });
        thread.start();
        thread.join();

    }
    /**
     * Takes username, password and uid from the stored parents that have at least one child; with
     * several, the last such parent wins, and with none the intent values stay.
     */
    private synchronized void getChildDetailsThreadSafe() throws InterruptedException{
        Thread thread=new Thread(()->{
            loginEntityParentList = loginDao.getLoginDetails();
            if(loginEntityParentList.size()!=0){
                for(int i=0;i<loginEntityParentList.size();i++){
                    for(int j=0;j<loginEntityParentList.get(i).loginEntityChildList.size();j++){
                        if(loginEntityParentList.get(i).loginEntityChildList.size()!=0){
                            username= loginEntityParentList.get(i).getUsername();
                            userpwd=loginEntityParentList.get(i).getPassword();
                            uid=loginEntityParentList.get(i).getUid();
                        }
                    }
                }
            }
        });
        thread.start();
        thread.join();

    }

}
