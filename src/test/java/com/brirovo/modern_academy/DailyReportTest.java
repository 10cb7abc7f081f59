/*
 * Checks the daily report screen: its report list, search, pull to refresh, the food menu WebView
 * shown beside the list, and a report's detail screen. setUp only starts the portal, and each test
 * calls openReports itself. That lets a test change the child's portal settings before the
 * screen's first fetch. openReports signs in, opens the screen and waits until exactly two reports
 * are listed.
 */
package com.brirovo.modern_academy;

import static com.brirovo.modern_academy.PortalSession.row;
import static com.brirovo.modern_academy.PortalSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.DailyReport.DailyReportActivity;
import com.brirovo.modern_academy.Native.DailyReport.DrsViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {

    private final PortalSession session = new PortalSession();
    private DailyReportActivity reports;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    private void openReports() throws Exception {
        reports = PortalSession.open(session.signIn(), R.id.daily_report_button, DailyReportActivity.class);
        list = reports.findViewById(R.id.drRecyclerView);
        // Requiring exactly 2 makes sure the list holds the fetched reports, not just an empty
        // adapter.
        PortalSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theReportsAreListedAndSearchFiltersThem() throws Exception {
        openReports();
        // List titles stay in their stored lower case, while the detail screen shows them
        // capitalised.
        assertEquals("art class", text(row(list, 0), R.id.title));
        assertEquals("aarav ate well today", text(row(list, 1), R.id.title));
        //one answer brings the reports and the food menu
        assertEquals(1, session.portal.requests().stream().filter(r -> r.startsWith("/mobileapp/drs/")).count());

        // "tiger" appears only in the art class report's body, so the search is expected to look
        // at bodies as well as titles.
        PortalSession.search(reports.findViewById(R.id.dr_activity_toolbar), "tiger");
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("art class", text(row(list, 0), R.id.title));
        // While there are matches, the label shows the related_search string.
        assertEquals(reports.getString(R.string.related_search), text(reports.getWindow().getDecorView(), R.id.no_search_found));
    }

    @Test
    public void pullToRefreshAsksOnlyForNewerReports() throws Exception {
        openReports();
        // A newer report is added after the screen has loaded, so only the refresh can bring it
        // in.
        session.portal.child("5521").getJSONArray("drs").put(new JSONObject().put("drs_nid", "4409").put("drs_title", "music day")
                .put("posted_on", "13 Nov 2026").put("drs_body", "<p>Aarav sang in the choir.</p>").put("timestamp", "1794999999"));
        PortalSession.pull(reports.findViewById(R.id.dr_swipe));
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The request sends the newest stamp already stored, not the new report's 1794999999.
        assertTrue(session.lastRequest(), session.lastRequest().endsWith("&timestamp=1794396600"));
        assertEquals("music day", text(row(list, 0), R.id.title));
    }

    @Test
    public void anUnreadableOrFailedRefreshKeepsTheStoredReportsAndFoodMenu() throws Exception {
        openReports();
        //a new report that came without its body
        session.portal.child("5521").getJSONArray("drs").put(new JSONObject().put("drs_nid", "4409").put("drs_title", "music day")
                .put("posted_on", "13 Nov 2026").put("timestamp", "1794999999"));
        // The refresh returns a report without drs_body. The list must stay at the stored two, so
        // the whole answer is set aside rather than only the bad report, and both the list and the
        // food menu show again.
        PortalSession.pullAndWait(reports.findViewById(R.id.dr_swipe));
        PortalSession.waitFor(() -> list.getVisibility() == View.VISIBLE
                && reports.findViewById(R.id.webView_foodmenu).getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getItemCount());

        // A second refresh with the portal unreachable must also leave the stored first report in
        // place.
        session.pullOffline(reports.findViewById(R.id.dr_swipe));
        PortalSession.waitFor(() -> list.getVisibility() == View.VISIBLE
                && reports.findViewById(R.id.webView_foodmenu).getVisibility() == View.VISIBLE);
        assertEquals("art class", text(row(list, 0), R.id.title));
    }

    @Test
    public void theFoodMenuIsLoadedWhenTheChildsSettingIsOne() throws Exception {
        openReports();
        WebView foodMenu = reports.findViewById(R.id.webView_foodmenu);
        // The test waits for the food menu load before reading its HTML data.
        PortalSession.waitFor(() -> shadowOf(foodMenu).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(foodMenu).getLastLoadDataWithBaseURL().data.contains("Lemon rice"));
    }

    @Test
    public void theFoodMenuIsNotLoadedWhenTheChildsSettingIsZero() throws Exception {
        // The setting is changed before openReports so that the screen's first fetch already
        // carries it.
        session.portal.child("5521").put("core_food_menu", "0");
        openReports();
        // The condition is true at once, giving queued work a turn before the test checks that the
        // WebView got nothing.
        PortalSession.waitFor(() -> true);
        assertNull(shadowOf((WebView) reports.findViewById(R.id.webView_foodmenu)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void aReportOpensWithItsTitleDateBodyAndFoodMenu() throws Exception {
        openReports();
        // The detail screen capitalises the title, shows the body without HTML tags and loads its
        // own food menu WebView.
        row(list, 0).performClick();
        DrsViewActivity report = PortalSession.next(reports, DrsViewActivity.class);
        View screen = report.getWindow().getDecorView();
        assertEquals("Art Class", text(screen, R.id.topic_title_tv));
        assertEquals("11 Nov 2026", text(screen, R.id.topic_posted_on_tv));
        assertEquals("Aarav painted a tiger in art class.", text(screen, R.id.topic_body_tv).trim());
        assertTrue(shadowOf((WebView) report.findViewById(R.id.food_menu_webview)).getLastLoadDataWithBaseURL().data.contains("Idli"));
    }
}
