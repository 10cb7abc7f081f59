/*
 * Checks the calendar screen against a portal seeded with five events for child 5521: three in the
 * current month, one in the month before and one in the month after. setUp signs in, opens the
 * screen from the dashboard and waits until all five are listed. Each test then finds day cells
 * and list rows through small view-search helpers, taps days, pages months or pulls to refresh,
 * and compares tint colours, titles and the portal's request log. Event dates are built relative
 * to today, so the expected marks hold whichever month the tests run in.
 */
package com.brirovo.modern_academy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.brirovo.modern_academy.Native.Calendar.CalendarActivity;
import com.brirovo.modern_academy.Native.Calendar.CalendarViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * A new session for each test instance; setUp starts it and tearDown stops it, so one test's
     * portal edits never reach another.
     */
    private final PortalSession session = new PortalSession();
    private CalendarActivity calendar;
    private CalendarView month;
    private RecyclerView list;

    /** A day of the month that is months away from this one, as the portal writes it. */
    private static String day(int months, int day) {
        // Moving to the 1st before stepping months means the step starts from a day every month
        // has; the wanted day is set only afterwards. The pattern gives a two-digit day, an
        // English short month name and a four-digit year, and Locale.ENGLISH keeps month names the
        // same whatever the device locale.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.add(Calendar.MONTH, months);
        date.set(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date.getTime());
    }

    /**
     * Titles are stored in lower case while the tests expect rows and details in capitalised
     * words. The description wraps the title in a paragraph tag so the details test can check that
     * the tag is stripped.
     */
    private static JSONObject event(String id, String title, String start, String end, String colour, String timestamp) throws Exception {
        JSONObject event = new JSONObject().put("event_id", id).put("title", title).put("start_date", start).put("end_date", end)
                .put("description", "<p>About " + title + ".</p>").put("timestamp", timestamp);
        // A null colour leaves color_code out entirely rather than storing null, which is how
        // "book week" reaches the screen's fallback tint.
        return colour == null ? event : event.put("color_code", colour);
    }

    @Before
    public void setUp() throws Exception {
        session.start();
        // Timestamps rise with the id, so 1793500005 is the largest stored one; the refresh test
        // depends on that.
        session.portal.child("5521").put("calendar", new JSONArray()
                .put(event("1", "parent meeting", day(0, 5), day(0, 5), "#1E88E5", "1793500001"))
                .put(event("2", "class trip", day(0, 12), day(0, 14), "#43A047", "1793500002"))
                .put(event("3", "book week", day(0, 20), day(0, 20), null, "1793500003"))
                .put(event("4", "swimming gala", day(-1, 8), day(-1, 8), "#E53935", "1793500004"))
                .put(event("5", "science fair", day(1, 3), day(1, 4), "#8E24AA", "1793500005")));
        calendar = PortalSession.open(session.signIn(), R.id.calendar_button, CalendarActivity.class);
        month = calendar.findViewById(R.id.calender);
        list = calendar.findViewById(R.id.calendar_recyclerview);
        // A count of 5 shows that the list starts with every stored event, including those outside
        // the shown month.
        PortalSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // The condition is true at once, so this call adds only whatever waitFor does before its
        // first check, giving queued work a turn before the marks are read.
        PortalSession.waitFor(() -> true);
    }

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    private TextView cell(int day) {
        return find(month, String.valueOf(day));
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null
     * when none matches. It is used for day numbers and for the "<" and ">" paging arrows.
     * Matching is exact, so "1" never finds "12".
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException on a day with no tint list, so tests that expect an unmarked day
     * call assertNull on the tint list instead.
     */
    private int mark(int day) {
        return cell(day).getBackgroundTintList().getDefaultColor();
    }

    private String rowTitle(int position) {
        return ((TextView) PortalSession.row(list, position).findViewById(R.id.event_title)).getText().toString();
    }

    @Test
    public void theCurrentMonthOpensWithTheEventsListedAndTheirDaysMarked() throws Exception {
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), month.getCurrentPageDate().get(Calendar.MONTH));
        // Rows are in date order here: "parent meeting" on the 5th comes first, and its title is
        // shown capitalised.
        assertEquals("Parent Meeting", rowTitle(0));
        assertEquals(Color.parseColor("#1E88E5"), mark(5));
        // The class trip runs from the 12th to the 14th, so every day of the span carries its
        // colour, not just the start day.
        for (int day = 12; day <= 14; day++) {
            assertEquals(Color.parseColor("#43A047"), mark(day));
        }
        // "book week" has no color_code, so the test expects this fixed fallback colour.
        assertEquals(Color.parseColor("#F69705"), mark(20));
        assertNull(cell(21).getBackgroundTintList());
        //the month view is handed each marked day once, in its own event's colour
        Field given = CalendarView.class.getDeclaredField("events");
        given.setAccessible(true);
        // Marked days this month are the 5th, 12th to 14th and 20th: 1 + 3 + 1 = 5. The previous
        // and next months' events are not counted.
        assertEquals(5, ((List<?>) given.get(month)).size());
    }

    @Test
    public void aFailedRefreshKeepsTheStoredEvents() throws Exception {
        // Refreshes while the portal is unreachable; once the list shows again it must still hold
        // all five stored events.
        session.pullOffline(calendar.findViewById(R.id.calendar_swipe));
        PortalSession.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void pagingMarksThatMonthsEvents() throws Exception {
        // "<" goes back one month, where the swimming gala on the 8th must be marked.
        find(month, "<").performClick();
        PortalSession.waitFor(() -> true);
        assertEquals(Color.parseColor("#E53935"), mark(8));

        // Two forward clicks from the previous month land on the next month (-1 + 2 = +1).
        find(month, ">").performClick();
        find(month, ">").performClick();
        PortalSession.waitFor(() -> true);
        assertEquals(Color.parseColor("#8E24AA"), mark(3));
        assertEquals(Color.parseColor("#8E24AA"), mark(4));
        // The 5th is marked in the current month by the parent meeting. Finding it unmarked here
        // shows that each page's marks replace the last page's rather than adding to them.
        assertNull(cell(5).getBackgroundTintList());
    }

    @Test
    public void tappingADayListsTheEventsThatSpanIt() {
        // The 13th lies inside the trip's 12th to 14th span, so the list narrows to that one event
        // even though the trip does not start on the tapped day.
        cell(13).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Class Trip", rowTitle(0));

        // No event covers the 21st, so the list empties instead of keeping the last selection.
        cell(21).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAnEventOpensItsDetails() {
        cell(12).performClick();
        PortalSession.row(list, 0).performClick();
        CalendarViewActivity details = PortalSession.next(calendar, CalendarViewActivity.class);
        assertEquals("Class Trip", ((TextView) details.findViewById(R.id.cal_title_tv)).getText().toString());
        // Start and end dates appear exactly as the portal strings, and the description appears
        // with its paragraph tag removed.
        assertEquals(day(0, 12), ((TextView) details.findViewById(R.id.start_date_tv)).getText().toString());
        assertEquals(day(0, 14), ((TextView) details.findViewById(R.id.end_date_tv)).getText().toString());
        assertEquals("About class trip.", ((TextView) details.findViewById(R.id.cal_desc_tv)).getText().toString().trim());
    }

    @Test
    public void pullToRefreshAsksOnlyForNewerEvents() throws Exception {
        // The sixth event is added only after the screen has loaded, so only the refresh can bring
        // it in.
        session.portal.child("5521").getJSONArray("calendar").put(event("6", "art week", day(0, 25), day(0, 26), "#6D4C41", "1793500006"));
        PortalSession.pull(calendar.findViewById(R.id.calendar_swipe));
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 6);
        String last = session.portal.requests().get(session.portal.requests().size() - 1);
        // The refresh asks only for events newer than the largest stored stamp, 1793500005,
        // instead of fetching the whole calendar again.
        assertTrue(last, last.endsWith("&timestamp=1793500005"));
        assertEquals(Color.parseColor("#6D4C41"), mark(25));
    }
}
