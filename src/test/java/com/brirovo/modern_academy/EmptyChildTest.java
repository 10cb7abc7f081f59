/*
 * Signs in for child "5521" after emptying that child's lists on the portal. Each module is
 * opened, and the test counts the requests the portal logs under that module's path. setUp moves
 * every fixture list into posted before clearing it, so a test can put one item back into the live
 * child JSON and then pull to refresh. Exceptions thrown on any thread are collected in crashes,
 * which the pull tests require to stay empty.
 */
package com.brirovo.modern_academy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirovo.modern_academy.Native.Calendar.CalendarActivity;
import com.brirovo.modern_academy.Native.Classwork.ClassworkActivity;
import com.brirovo.modern_academy.Native.DailyReport.DailyReportActivity;
import com.brirovo.modern_academy.Native.Diary.DiaryActivity;
import com.brirovo.modern_academy.Native.Diary.DiaryViewActivity;
import com.brirovo.modern_academy.Native.Notice.NoticeActivity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.modern_academy.Native.TimeTable.TimeTableActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A child with nothing posted yet: each screen asks once, and pulling to refresh brings in what is posted since. */
@RunWith(RobolectricTestRunner.class)
public class EmptyChildTest {

    private final PortalSession session = new PortalSession();
    /**
     * Filled by the default handler that setUp installs; its toString() is the assertion message,
     * so a failure lists what was thrown.
     */
    private final List<Throwable> crashes = new ArrayList<>();
    /**
     * Maps each list name to the array the portal served before setUp emptied it, so a test can
     * put that array's first item back.
     */
    private final JSONObject posted = new JSONObject();
    private Thread.UncaughtExceptionHandler handler;
    /**
     * The portal's live JSON for the child; the pull tests rely on changes here showing up in the
     * app's next request.
     */
    private JSONObject child;
    private StudentDashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        // Saved so tearDown can put it back; otherwise the collecting handler would outlive this
        // class.
        handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        session.start();
        child = session.portal.child("5521");
        for (String list : new String[]{"notices", "calendar", "classwork", "drs", "timetable"}) {
            // Copied out before the next line, because that put replaces the array under the same
            // key.
            posted.put(list, child.get(list));
            child.put(list, new JSONArray());
        }
        // Diary entries are kept so openEntry has a row to tap; only their comments are cleared.
        for (int i = 0; i < child.getJSONArray("diary").length(); i++) {
            child.getJSONArray("diary").getJSONObject(i).put("comments", new JSONArray());
        }
        // Sign-in comes after the emptying, so every module's first request already sees empty
        // lists.
        dashboard = session.signIn();
    }

    @After
    public void tearDown() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        session.stop();
    }

    /**
     * The trailing slash matters: "notice" counts "/mobileapp/notice/..." but not
     * "/mobileapp/notices/...".
     */
    private long asked(String list) {
        return session.portal.requests().stream().filter(r -> r.startsWith("/mobileapp/" + list + "/")).count();
    }

    /** Lets the open screens run for a second, as a screen left open would. */
    private static void settle() throws InterruptedException {
        // waitFor returns as soon as its condition holds, so a clock condition makes it pump the
        // main looper every 20 ms for about a second. That is well under its ten-second limit.
        long end = System.currentTimeMillis() + 1000;
        PortalSession.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Checks that the screen, once it has asked and shows its empty state, asks no more. */
    private void assertAskedOnceAndEmpty(Activity screen, String list, int emptyState) throws Exception {
        // Waiting on the request as well as the empty view means the view is checked after the
        // screen has asked. settle then leaves time for any repeated request, so a count above 1
        // fails.
        PortalSession.waitFor(() -> asked(list) > 0 && screen.findViewById(emptyState).getVisibility() == View.VISIBLE);
        settle();
        assertEquals(1, asked(list));
        assertEquals(View.VISIBLE, screen.findViewById(emptyState).getVisibility());
    }

    private DiaryViewActivity openEntry() throws Exception {
        DiaryActivity diary = PortalSession.open(dashboard, R.id.diary_button, DiaryActivity.class);
        RecyclerView entries = diary.findViewById(R.id.diaryRecyclerView);
        PortalSession.waitFor(() -> entries.getAdapter() != null);
        // The click goes to the row's inner myRelative view; next then builds the screen that
        // click started.
        PortalSession.row(entries, 0).findViewById(R.id.myRelative).performClick();
        return PortalSession.next(diary, DiaryViewActivity.class);
    }

    @Test
    public void eachModuleAsksOnceAndShowsItsEmptyState() throws Exception {
        // Each open taps the same dashboard and consumes its latest started intent. The path name
        // can differ from the JSON key, as notice does from notices.
        assertAskedOnceAndEmpty(PortalSession.open(dashboard, R.id.notice_button, NoticeActivity.class), "notice", R.id.no_data_found);
        assertAskedOnceAndEmpty(PortalSession.open(dashboard, R.id.calendar_button, CalendarActivity.class), "calendar", R.id.no_event);
        assertAskedOnceAndEmpty(PortalSession.open(dashboard, R.id.classwork_button, ClassworkActivity.class), "classwork", R.id.no_data_found);
        assertAskedOnceAndEmpty(PortalSession.open(dashboard, R.id.daily_report_button, DailyReportActivity.class), "drs", R.id.no_data_found);
        assertAskedOnceAndEmpty(PortalSession.open(dashboard, R.id.time_table_button, TimeTableActivity.class), "timetable", R.id.no_data_found);

        DiaryViewActivity entry = openEntry();
        PortalSession.waitFor(() -> asked("getcomment") > 0);
        settle();
        assertEquals(1, asked("getcomment"));
        RecyclerView comments = entry.findViewById(R.id.recycle_view);
        // Both forms of empty pass: no adapter at all, or an adapter with zero rows.
        assertTrue(comments.getAdapter() == null || comments.getAdapter().getItemCount() == 0);
    }

    @Test
    public void pullingAnEmptyCalendarBringsInANewEvent() throws Exception {
        CalendarActivity calendar = PortalSession.open(dashboard, R.id.calendar_button, CalendarActivity.class);
        assertAskedOnceAndEmpty(calendar, "calendar", R.id.no_event);
        // Puts the first calendar event that setUp set aside back into the live list, so the next
        // request returns one event.
        child.getJSONArray("calendar").put(posted.getJSONArray("calendar").get(0));
        SwipeRefreshLayout swipe = calendar.findViewById(R.id.calendar_swipe);
        PortalSession.pull(swipe);
        RecyclerView events = calendar.findViewById(R.id.calendar_recyclerview);
        // Also waiting for the spinner to stop means the refresh has finished, not just drawn its
        // first row.
        PortalSession.waitFor(() -> events.getAdapter() != null && events.getAdapter().getItemCount() == 1 && !swipe.isRefreshing());
        assertEquals("Parent Teacher Meeting", PortalSession.text(PortalSession.row(events, 0), R.id.event_title));
        assertEquals(View.GONE, calendar.findViewById(R.id.no_event).getVisibility());
        // One request from opening the screen and one from the pull.
        assertEquals(2, asked("calendar"));
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void pullingAnEmptyClassworkListBringsInNewClasswork() throws Exception {
        ClassworkActivity classwork = PortalSession.open(dashboard, R.id.classwork_button, ClassworkActivity.class);
        assertAskedOnceAndEmpty(classwork, "classwork", R.id.no_data_found);
        child.getJSONArray("classwork").put(posted.getJSONArray("classwork").get(0));
        SwipeRefreshLayout swipe = classwork.findViewById(R.id.classwork_fragment_swipe);
        PortalSession.pull(swipe);
        RecyclerView list = classwork.findViewById(R.id.cw_fragment_recycler_view);
        PortalSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && !swipe.isRefreshing());
        assertEquals("Fractions Practice", PortalSession.text(PortalSession.row(list, 0), R.id.title));
        assertEquals(2, asked("classwork"));
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void pullingAnEntryWithNoCommentsBringsInANewComment() throws Exception {
        DiaryViewActivity entry = openEntry();
        PortalSession.waitFor(() -> asked("getcomment") > 0);
        settle();
        // Defaults to the first entry's comments. The loop replaces them with those of the entry
        // whose diary_nid matches the one the open screen was started with.
        JSONArray comments = child.getJSONArray("diary").getJSONObject(0).getJSONArray("comments");
        for (int i = 0; i < child.getJSONArray("diary").length(); i++) {
            if (child.getJSONArray("diary").getJSONObject(i).getString("diary_nid").equals(entry.getIntent().getStringExtra("diary_nid"))) {
                comments = child.getJSONArray("diary").getJSONObject(i).getJSONArray("comments");
            }
        }
        // The author is stored in lower case; the row is expected to show it capitalized word by
        // word, then a colon and the body.
        comments.put(new JSONObject().put("nid", entry.getIntent().getStringExtra("diary_nid")).put("cid", "9990").put("body", "Well done.")
                .put("posted_on", "12 Dec 2026").put("pcommid", "0").put("timestamp", "1796000000").put("file", "null")
                .put("filename", "null").put("author", "ms. kavya"));
        SwipeRefreshLayout swipe = entry.findViewById(R.id.dv_refresh_layout);
        PortalSession.pull(swipe);
        RecyclerView list = entry.findViewById(R.id.recycle_view);
        // Visibility is part of the condition, so the wait lasts until the list is shown, not
        // merely filled.
        PortalSession.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && list.getAdapter().getItemCount() == 1 && !swipe.isRefreshing());
        assertEquals("Ms. Kavya: Well done.", PortalSession.text(PortalSession.row(list, 0), R.id.comment_tv));
        assertEquals(2, asked("getcomment"));
    }
}
