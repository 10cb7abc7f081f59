/*
 * Shows one student's calendar events as coloured dots on a month calendar and as a list.
 * Credentials come from the intent and the stored login, and events are read from Room for that
 * student. They are fetched from the server with Volley when nothing is stored, when the screen is
 * opened from a notification, or on pull to refresh; fetched events are parsed, inserted and read
 * back. Room work runs on short threads that the main thread joins, with view changes posted back
 * through runOnUiThread. Paging redraws the month's dots, a day click lists that day's events, and
 * a list tap opens an event.
 */
package com.brirovo.modern_academy.Native.Calendar;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.brirovo.modern_academy.DateParser;
import com.brirovo.modern_academy.HttpConnection.Cons;
import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginDao;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public class CalendarActivity extends AppCompatActivity implements RecyclerViewClickInterface {

    private CalendarView calendarView;

    /**
     * Month-and-year pattern in the device's default locale. setEventOnCalendar keeps events whose
     * start or end string contains it, so "05 Mar 2024" matches the page for March 2024 only if
     * stored months are written in the same locale.
     */
    DateFormat dateFormat = new SimpleDateFormat("MMM yyyy");
    DateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat myDateFormat = new SimpleDateFormat("dd MMM yyyy");
    Date date = new Date();
    String API_URL;
    Toolbar toolbar;
    private RecyclerView recyclerView;
    private CoolgRoomDB coolgRoomDB;
    /**
     * Every day marked on the current page, cleared and rebuilt by setEventOnCalendar. The same
     * list object is passed to each new adapter.
     */
    private List<Date> dateList;
    CalendarRecyclerAdapter calendarRecyclerAdapter;
    /**
     * Events last read from Room for the student. During a refresh it instead holds the events
     * just parsed from the server, until they are stored and read back. clickInterface indexes it
     * when no day is selected.
     */
    private List<CalendarEntity> calendarEntityList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CalendarDao calendarDao;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    private ProgressBar progressBar;
    String username, userpwd, uid, student_nid, timeStamp;
    private String calendarId,stringDate,startDate,endDate;
    private TextView noEvents;
    List<CalendarEntity> calendarEntityList1;
    List<CalendarEntity> calendarEntities;
    private List<EventDay> events;
    private String studentName;
    /**
     * Events covering the clicked day; the adapter is built on this list after a day click.
     */
    private List<CalendarEntity> newCalendarEntityList;
    private Set<CalendarEntity> calendarEntitySet;
    /**
     * Tells clickInterface which list the current adapter shows. A day click sets it true; page
     * changes and refreshes set it false.
     */
    boolean daySelected = false;
    DateParser dateParser;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        toolbar = findViewById(R.id.calendar_activity_toolbar);
        toolbar.setTitle("Calendar");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Intent extras are read first so that the stored login read next can replace username,
        // password and uid. student_nid and calendarId keep the intent's values.
        getAllIntents();

        calendarView = findViewById(R.id.calender);
        recyclerView = findViewById(R.id.calendar_recyclerview);
        progressBar = findViewById(R.id.calendar_activity_progress_bar);
        swipeRefreshLayout = findViewById(R.id.calendar_swipe);
        noEvents = findViewById(R.id.no_event);

        coolgRoomDB = CoolgRoomDB.getDatabase(CalendarActivity.this);
        calendarDao = coolgRoomDB.calendarDao();
        dateParser=new DateParser();

        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();
        calendarEntityList = new ArrayList<>();
        calendarEntities = new ArrayList<>();
        newCalendarEntityList = new ArrayList<>();
        calendarEntityList1 = new ArrayList<>();
        dateList = new ArrayList<>();
        events = new ArrayList<>();
        calendarEntitySet=new HashSet<>();

        Log.d("Month", dateFormat.format(date));

        // The join inside makes the credentials ready before API_URL is built below.
        try {
            getChildDetailsThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The password is percent-encoded, so an & or = in it cannot split the query.
        // redactPassword relies on this when it stops at the next literal &.
        API_URL = Cons.COMMUNITY_URL + "calendar/" + uid + "/" + student_nid + "?username=" + username + "&password=" +
                Uri.encode(userpwd, "utf-8");

        try {
            // true lets the first visit fetch from the server when nothing is stored for this
            // student.
            getCalendarThreadSafe(student_nid, date, true);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Pull to refresh first empties the in-memory lists. As a result, getResponse inserts only
        // the events in the new response rather than also re-inserting those already stored.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            calendarEntityList.clear();
            calendarEntityList1.clear();
            recyclerView.setVisibility(View.GONE);
            try {
                setTimeStampToApiUrl();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });

        // Paging back or forward clears the day selection and lists every stored event again. It
        // then marks the dots for the newly shown month; the forward listener below does the same.
        calendarView.setOnPreviousPageChangeListener(() -> {
            try {
                daySelected = false;
                final Calendar calendar = calendarView.getCurrentPageDate();
                Date todate = Calendar.getInstance().getTime();

                Log.d("MYLISTDATES", "date = " + dateFormat.format(todate));
                setDataToAdapter();
                setEventOnCalendar(calendar.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        calendarView.setOnForwardPageChangeListener(() -> {
            try {
                daySelected = false;
                final Calendar calendar = calendarView.getCurrentPageDate();
                Date todate = Calendar.getInstance().getTime();
                Log.d("MYLISTDATES", "date = " + dateFormat.format(todate));
                setDataToAdapter();
                setEventOnCalendar(calendar.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        setCalendarClickListener();

    }

    /**
     * Wraps a Date in a Calendar in the default time zone, the form EventDay takes.
     */
    public static Calendar toCalendar(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * A missing extra leaves its field null; a null calendar_id means no forced server fetch.
     */
    private void getAllIntents() {
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        studentName = intent.getStringExtra("student_name");
        calendarId = intent.getStringExtra("calendar_id");
    }

    // Hides the password query value so it does not end up in the log
    private static String redactPassword(String url) {
        // For "...&password=p%26q&timestamp=5" the pattern stops at the first literal &, giving
        // "password=***&timestamp=5".
        return url == null ? null : url.replaceAll("password=[^&]*", "password=***");
    }

    /**
     * Sends one GET through a new Volley queue. Volley runs the success and error callbacks on the
     * main thread, and both end by showing stored events, either directly or through getResponse.
     */
    public void fetchFromServer(String api_url) {
        Log.d("NoticeActivity", "FEECARDURL = " + redactPassword(api_url));
        StringRequest eventStringRequest = new StringRequest(Request.Method.GET,api_url,
                response -> {
                    try {

                        progressBar.setVisibility(View.GONE);
                        // A body of exactly [] means there is nothing new, so the current page's
                        // stored events are shown without parsing. Any other body must be a JSON
                        // object.
                        if (!response.equalsIgnoreCase("[]")) {
                            getResponse(response);
                            Log.d("NoticeActivity", "API_URL = " + redactPassword(api_url));
                            Log.d("NoticeActivity", "response = " + response);
                        } else {
                            Date todate = calendarView.getCurrentPageDate().getTime();
                            // false stops an empty store from starting another fetch here. Passing
                            // true would let an empty answer and an empty store call each other
                            // without end.
                            getCalendarThreadSafe(student_nid, todate, false);
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("NoticeActivity", "errorrrrrrrrrrr = " + e.getMessage());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(CalendarActivity.this, "Something went wrong. Please try after someTime", Toast.LENGTH_SHORT).show();
                //a failed refresh shows the stored events again
                try {
                    getCalendarThreadSafe(student_nid, calendarView.getCurrentPageDate().getTime(), false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d("NoticeActivity", "VolleyError = " + error.getMessage());
            }
        });
        // Each call makes its own queue and stops it once its single request finishes, so no
        // dispatcher threads stay running between fetches.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        // Each try waits up to 20 s, with up to 2 retries, and the timeout grows by the default
        // backoff multiplier on each retry.
        eventStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(eventStringRequest);
    }

    /**
     * Expects a JSON object whose values are event objects, with the keys themselves ignored, e.g.
     * {"7":{"event_id":...}}. Every field except color_code is required. A missing one throws
     * JSONException, and the catch shows its message before anything from this response is stored.
     */
    private void getResponse(String response) {
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject object = new JSONObject(response);

            if (!response.equalsIgnoreCase("[]")) {
                Iterator<String> keys = object.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject calendarObject = object.getJSONObject(key);
                    String eventId = calendarObject.getString("event_id");
                    String title = calendarObject.getString("title");
                    String startDate = calendarObject.getString("start_date");
                    String description = calendarObject.getString("description");
                    String endDate = calendarObject.getString("end_date");
                    String timeStamp = calendarObject.getString("timestamp");
                    String childNid = calendarObject.getString("child_nid");

                    // A missing color_code gets the fixed default colour. An empty or "null" value
                    // is kept as it is, and setEventOnCalendar then adds no dots for that event.
                    String colorCode = "";
                    if (calendarObject.has("color_code")) {
                        colorCode = calendarObject.getString("color_code");
                    }else{
                        colorCode ="#F69705";
                    }

                    CalendarEntity entity = new CalendarEntity(eventId, title, startDate, description, endDate, timeStamp, childNid,
                            colorCode);
                    calendarEntityList.add(entity);
                }
            }
            // The insert thread is joined before the reread, so getCalendarThreadSafe sees the new
            // rows and replaces calendarEntityList with the whole stored set.
            insertCalendarThreadSafe(calendarEntityList);
            getCalendarThreadSafe(student_nid, date, false);

            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();

            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            Log.d("EXCEPTIONSS", "Exception = " + e.getMessage());
            Toast.makeText(CalendarActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Room rejects database access on the main thread by default, so the insert runs on a new
     * thread. Joining it blocks the caller until the rows are written.
     */
    private synchronized void insertCalendarThreadSafe(List<CalendarEntity> calendarEntityList) throws InterruptedException {
        Thread thread = new Thread(() -> calendarDao.insertCalendar(calendarEntityList));
        thread.start();
        thread.join();
    }

    /**
     * Keeps events whose start or end string contains the day in yyyy-MM-dd form, e.g.
     * "2024-03-05", and shows them in a fresh adapter.
     */
    private void setAdapterWithData(Date todate) {
        calendarEntityList1.clear();
        for (CalendarEntity entity : calendarEntityList) {
            if (entity.getStartDate().contains(newDateFormat.format(todate)) || entity.getEndDate()
                    .contains(newDateFormat.format(todate))) {
                calendarEntityList1.add(entity);
            }
        }
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        calendarRecyclerAdapter = new CalendarRecyclerAdapter(calendarEntityList1, CalendarActivity.this, this,
                "null", dateList);
        recyclerView.setAdapter(calendarRecyclerAdapter);
    }

    //with none stored, fetches the events when fetchWhenEmpty, else shows that there are none
    private synchronized void getCalendarThreadSafe(String student_nid, Date todate, boolean fetchWhenEmpty) throws InterruptedException {
        // The Room read runs off the main thread and is joined. The view part is posted with
        // runOnUiThread, so when the caller is on the main thread it runs only after the caller
        // returns.
        Thread thread = new Thread(() -> {
            calendarEntityList = calendarDao.getCalendarList(student_nid);

            runOnUiThread(() -> {
                // Opening from a calendar notification forces one server fetch. Clearing
                // calendarId makes later calls, including the one after that fetch's answer, use
                // the stored rows.
                if (calendarId != null && calendarId.equalsIgnoreCase("calendar_notifications")) {
                    fetchFromServer(API_URL);
                    calendarId = null;
                } else if (calendarEntityList.size() != 0) {
                    calendarEntityList1 = new ArrayList<>();
                    noEvents.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    calendarRecyclerAdapter = new CalendarRecyclerAdapter(calendarEntityList, CalendarActivity.this, this,
                            "null", dateList);
                    recyclerView.setAdapter(calendarRecyclerAdapter);

                    Calendar calendar = calendarView.getCurrentPageDate();

                    try {
                        setEventOnCalendar(calendar.getTime());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (fetchWhenEmpty) {
                    fetchFromServer(API_URL);
                } else {
                    noEvents.setVisibility(View.VISIBLE);
                }
            });
        });
        thread.start();
        thread.join();
    }

    /**
     * With no events in memory it fetches at once. By contrast, getCalendarThreadSafe called with
     * false only shows the no-events text.
     */
    private void setDataToAdapter() {
        if (calendarEntityList.size() != 0) {
            calendarEntityList1 = new ArrayList<>();
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            calendarRecyclerAdapter = new CalendarRecyclerAdapter(calendarEntityList, CalendarActivity.this, this,
                    "null", dateList);
            recyclerView.setAdapter(calendarRecyclerAdapter);

        } else {
            fetchFromServer(API_URL);
        }
    }

    /**
     * Asks only for events newer than the newest stored one. The latest timestamp is read off the
     * main thread, then the URL is rebuilt and fetched on the main thread. API_URL keeps this
     * timestamp, so later fetches from page changes send it too.
     */
    private void setTimeStampToApiUrl() throws InterruptedException {
        Thread thread = new Thread(() -> {
            CalendarEntity latest = calendarDao.getTimeStamp();
            //with nothing stored, timestamp=null asks for every event
            timeStamp = latest == null ? null : latest.getTimestamp();

            runOnUiThread(() -> {
                API_URL = Cons.COMMUNITY_URL + "calendar/" + uid + "/" + student_nid + "?username=" + username +
                        "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp;
                fetchFromServer(API_URL);
                Log.d("NoticeActivity", "API_URL = " + redactPassword(API_URL));
                daySelected = false;
            });
        });
        thread.start();
        thread.join();
    }

    /**
     * Keeps events whose start or end string contains the page's month and expands each into every
     * day from start to end. Each day then gets a dot in its event's colour. The lists are filled
     * on a joined thread, and setEvents is posted back to the main thread. When no dot results,
     * the calendar keeps its previous dots.
     */
    private void setEventOnCalendar(Date todate) throws InterruptedException {
        calendarEntities.clear();
        dateList.clear();
        events.clear();
        Thread thread = new Thread(() -> {

            try {
                for (CalendarEntity entity : calendarEntityList) {
                    if (entity.getStartDate().contains(dateFormat.format(todate)) || entity.getEndDate()
                            .contains(dateFormat.format(todate))) {
                        calendarEntities.add(entity);
                    }
                }

                for (CalendarEntity entity : calendarEntities) {
                    //only this event's own days take its colour
                    int firstOwnDate = dateList.size();
                    // Events with an empty or "null" colour add no days and so get no dot.
                    // Color.parseColor throws on any other value it cannot read, and the catch
                    // below then stops marking the remaining events.
                    if (!entity.getColorCode().equalsIgnoreCase("") && !entity.getColorCode().equalsIgnoreCase("null")) {
                        String strDate = entity.getStartDate();
                        String strEnd = entity.getEndDate();
                        dateList.addAll(getDates(strDate, strEnd));
                    }

                    // E.g. with 2 days already listed and an event from 05 Mar 2024 to 07 Mar
                    // 2024, firstOwnDate is 2, so indexes 2 to 4 take this event's colour.
                    for(int i=firstOwnDate;i<dateList.size();i++)
                    {
                        events.add(new EventDay(toCalendar(dateList.get(i)), R.drawable.calendar_circle_shape, Color.parseColor(entity.getColorCode())));
                        Log.d("STRINGDATE", "List = " + dateList.get(i));

                        Log.d("STRINGDATEEE","List = "+ dateList.size());

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            runOnUiThread(() -> {
                if (events.size() != 0) {
                    calendarView.setEvents(events);
                }
            });
        });
        thread.start();
        thread.join();
    }

    private void setCalendarClickListener() {
        try {
            // A day click lists every event whose start and end enclose that day, both ends
            // inclusive. The clicked day and the event dates are all converted through DateParser,
            // and the resulting milliseconds are compared.
            calendarView.setOnDayClickListener(eventDay -> {

                try {
                    newCalendarEntityList.clear();
                    calendarEntitySet.clear();
                    Calendar clickedDayCalendar = eventDay.getCalendar();
                    Date date = clickedDayCalendar.getTime();
                    stringDate=   dateParser.changeDateToString(date);

                   for(CalendarEntity entity:calendarEntityList)
                    {
                        if ((dateParser.changeStringToDate(entity.getStartDate()).getTime() <= dateParser.changeStringToDate(stringDate).getTime())
                                && (dateParser.changeStringToDate(entity.getEndDate()).getTime() >= dateParser.changeStringToDate(stringDate).getTime())) {
                            // CalendarEntity does not override equals or hashCode, so the set
                            // compares by identity. Its iteration order, not the stored order,
                            // sets the list order that clickInterface indexes.
                            calendarEntitySet.add(entity);

                        }
                    }
                    newCalendarEntityList.addAll(calendarEntitySet);

                    calendarRecyclerAdapter = new CalendarRecyclerAdapter(newCalendarEntityList, CalendarActivity.this,
                            this, stringDate, dateList);
                    recyclerView.setAdapter(calendarRecyclerAdapter);
                    calendarRecyclerAdapter.notifyDataSetChanged();
                    daySelected = true;

                    Log.d("THISISTHST",""+stringDate);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * value is the tapped row's position. daySelected picks the list the current adapter was built
     * on, so the index points at the same event.
     */
    @Override
    public void clickInterface(int value, int type) {
        CalendarEntity calendarEntity=null;
        if(!daySelected) {

            calendarEntity =calendarEntityList.get(value);
        }
        else {

            calendarEntity =newCalendarEntityList.get(value);

        }

        Intent intent = new Intent(CalendarActivity.this, CalendarViewActivity.class);
        intent.putExtra("cal_title", calendarEntity.getTitle());
        intent.putExtra("start_date", calendarEntity.getStartDate());
        intent.putExtra("end_date", calendarEntity.getEndDate());
        intent.putExtra("cal_desc", calendarEntity.getDescription());
        startActivity(intent);
    }

    public void goTodayDate(View view) {

    }

    /**
     * Returns each day from start to end inclusive, both read as dd MMM yyyy at midnight in the
     * default time zone. "05 Mar 2024" to "07 Mar 2024" gives 3 dates, and an end before the start
     * gives none. If a string fails to parse, its date stays null and setTime throws; the catch in
     * setEventOnCalendar handles that.
     */
    private static List<Date> getDates(String dateString1, String dateString2)
    {
        ArrayList<Date> dates = new ArrayList<Date>();
        DateFormat df1 = new SimpleDateFormat("dd MMM yyyy");


        Date date1 = null;
        Date date2 = null;

        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);


        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);



        while(!cal1.after(cal2))
        {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * Replaces username, password and uid with those of the last stored parent that has at least
     * one child; with no such parent the intent values stay. E.g. parents A with 2 children then B
     * with none leave A's details. The join makes the values ready before onCreate continues.
     */
    private synchronized void getChildDetailsThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            loginEntityParentList = loginDao.getLoginDetails();
            if (loginEntityParentList.size() != 0) {
                for (int a = 0; a < loginEntityParentList.size(); a++) {
                    for (int b = 0; b < loginEntityParentList.get(a).loginEntityChildList.size(); b++) {
                        if (loginEntityParentList.get(a).loginEntityChildList.size() != 0) {
                            username = loginEntityParentList.get(a).getUsername();
                            userpwd = loginEntityParentList.get(a).getPassword();
                            uid = loginEntityParentList.get(a).getUid();
                        }
                    }
                }
            }
        });
        thread.start();
        thread.join();
    }
}
