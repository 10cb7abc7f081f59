/*
 * Robolectric tests of the time-table list and its detail screen for child nid 5521, each starting
 * from a signed-in dashboard. Setup opens the list from the dashboard's button and waits for its
 * adapter, so every test starts with the stored time tables shown. Tests that refresh first add an
 * item to the child's data, since the server answers each request from the data as it then is.
 * They then check what the list keeps or shows and which timestamp the app sent.
 */
package com.brirovo.modern_academy;

import static com.brirovo.modern_academy.PortalSession.row;
import static com.brirovo.modern_academy.PortalSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.TimeTable.TimeTableActivity;
import com.brirovo.modern_academy.Native.TimeTable.TimeTableViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {

    private final PortalSession session = new PortalSession();
    private TimeTableActivity timeTables;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        session.start();
        timeTables = PortalSession.open(session.signIn(), R.id.time_table_button, TimeTableActivity.class);
        list = timeTables.findViewById(R.id.ttRecyclerView);
        // Every test counts or clicks rows, so setup waits until the list has an adapter.
        PortalSession.waitFor(() -> list.getAdapter() != null);
    }

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    @Test
    public void theTimeTablesAreListedAndSearchFiltersThem() throws Exception {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Exam Time Table", text(row(list, 0), R.id.title));

        // The lowercase query matches the capitalised title, so the search ignores case.
        PortalSession.search(timeTables.findViewById(R.id.tt_activity_toolbar), "term two");
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Term Two Time Table", text(row(list, 0), R.id.title));

        PortalSession.search(timeTables.findViewById(R.id.tt_activity_toolbar), "holiday");
        // A query that matches nothing empties the list, and the no-search-found text is shown
        // instead.
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(timeTables.getString(R.string.no_search_found), text(timeTables.getWindow().getDecorView(), R.id.no_search_found));
    }

    @Test
    public void pullToRefreshAsksOnlyForNewerTimeTables() throws Exception {
        session.portal.child("5521").getJSONArray("timetable").put(new JSONObject().put("tt_nid", "3309").put("title", "revised time table")
                .put("posted_on", "20 Nov 2026").put("body", "<p>Art moves to Friday.</p>").put("timestamp", "1795150000"));
        PortalSession.pull(timeTables.findViewById(R.id.tt_swipe));
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The app is expected to send the newest timestamp it holds, and the server's list branch
        // returns only items with a larger one. Because 1795150000 > 1794807000, just the added
        // item comes back, and the count goes from 2 to 3.
        assertTrue(session.lastRequest(), session.lastRequest().endsWith("&timestamp=1794807000"));
        // The added item's lowercase title is shown in title case in the first row.
        assertEquals("Revised Time Table", text(row(list, 0), R.id.title));
    }

    @Test
    public void anUnreadableOrFailedRefreshKeepsTheStoredTimeTables() throws Exception {
        //a new time table that came without its body
        session.portal.child("5521").getJSONArray("timetable").put(new JSONObject().put("tt_nid", "3309").put("title", "revised time table")
                .put("posted_on", "20 Nov 2026").put("timestamp", "1795150000"));
        // The added item has no body, so this refresh must leave the two stored time tables
        // unchanged.
        PortalSession.pullAndWait(timeTables.findViewById(R.id.tt_swipe));
        assertEquals(2, list.getAdapter().getItemCount());

        // A refresh with the network gone must also leave the list as it was.
        session.pullOffline(timeTables.findViewById(R.id.tt_swipe));
        assertEquals(2, list.getAdapter().getItemCount());
        // The stored rows still open their details after both failed refreshes.
        row(list, 1).performClick();
        assertEquals("Term Two Time Table", text(PortalSession.next(timeTables, TimeTableViewActivity.class).getWindow().getDecorView(), R.id.topic_title_tv));
    }

    @Test
    public void aTimeTableOpensWithItsTitleDateAndBody() {
        row(list, 1).performClick();
        View screen = PortalSession.next(timeTables, TimeTableViewActivity.class).getWindow().getDecorView();
        assertEquals("Term Two Time Table", text(screen, R.id.topic_title_tv));
        assertEquals("02 Nov 2026", text(screen, R.id.topic_posted_on_tv));
        // The body is trimmed because text rendered from an HTML body can end in line breaks.
        assertEquals("Maths on Monday and Thursday, science on Tuesday.", text(screen, R.id.topic_body_tv).trim());
    }
}
