/*
 * Signs in for child "5521" and covers the notice list and a single notice. The list tests cover
 * the first fetch and reuse of stored notices, search, pull-to-refresh, and refreshes that fail or
 * bring an unreadable notice. The notice tests cover attachments and their downloads, speech in
 * three languages, shutting down the speech engine, and the home action. Every test opens screens
 * from the one dashboard made in setUp, and the portal's request log shows what the app fetched.
 * New notices are put into the portal's live JSON before the pull or open that should bring them
 * in.
 */
package com.brirovo.modern_academy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirovo.modern_academy.Native.Notice.NoticeActivity;
import com.brirovo.modern_academy.Native.Notice.NoticeViewActivity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private final PortalSession session = new PortalSession();
    private StudentDashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        session.start();
        dashboard = session.signIn();
    }

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    /**
     * Returns only once the list has an adapter, so callers can lay out and read rows straight
     * away.
     */
    private NoticeActivity openNotices() throws InterruptedException {
        NoticeActivity notices = PortalSession.open(dashboard, R.id.notice_button, NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.noticeRecyclerView);
        PortalSession.waitFor(() -> list.getAdapter() != null);
        return notices;
    }

    /**
     * The position must exist and fit within the 4000-pixel-high layout that row uses; otherwise
     * the holder lookup finds nothing.
     */
    private static String rowTitle(RecyclerView list, int position) {
        return ((TextView) PortalSession.row(list, position).findViewById(R.id.title)).getText().toString();
    }

    /**
     * Matches "/notice/" anywhere in the path, unlike EmptyChildTest's prefix match.
     */
    private long noticeRequests() {
        return session.portal.requests().stream().filter(r -> r.contains("/notice/")).count();
    }

    @Test
    public void theChildsNoticesAreFetchedOnceThenReadFromTheStore() throws Exception {
        RecyclerView list = openNotices().findViewById(R.id.noticeRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("School Closed For Diwali", rowTitle(list, 0));
        assertEquals("Annual Day Rehearsal", rowTitle(list, 1));
        // Only the second notice is checked for an attachment icon.
        assertEquals(View.VISIBLE, PortalSession.row(list, 1).findViewById(R.id.attachment_image).getVisibility());
        assertEquals(1, noticeRequests());

        // A second notice screen opened from the same dashboard must leave the count at one, so
        // its rows come from what the first fetch stored, not from the portal.
        RecyclerView again = openNotices().findViewById(R.id.noticeRecyclerView);
        assertEquals(2, again.getAdapter().getItemCount());
        assertEquals(1, noticeRequests());
    }

    @Test
    public void searchShowsTheMatchingRowsAndTheResultLine() throws Exception {
        NoticeActivity notices = openNotices();
        RecyclerView list = notices.findViewById(R.id.noticeRecyclerView);
        TextView resultLine = notices.findViewById(R.id.no_search_found);
        Toolbar toolbar = notices.findViewById(R.id.notice_activity_toolbar);

        // setQuery runs without submitting, so the list is expected to filter as the text changes;
        // waitFor pumps the looper until it has.
        PortalSession.search(toolbar, "rehearsal");
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Annual Day Rehearsal", rowTitle(list, 0));
        // With a match the line shows related_search; with none, as in the next search, it shows
        // no_search_found.
        assertEquals(notices.getString(R.string.related_search), resultLine.getText().toString());

        PortalSession.search(toolbar, "swimming");
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(notices.getString(R.string.no_search_found), resultLine.getText().toString());
    }

    @Test
    public void pullToRefreshAsksOnlyForNewerNotices() throws Exception {
        NoticeActivity notices = openNotices();
        session.portal.child("5521").getJSONArray("notices").put(new JSONObject()
                .put("nid", "8809").put("title", "sports day").put("posted_on", "20 Nov 2026")
                .put("body", "<p>Sports day is on Saturday.</p>").put("attachment", "null")
                .put("attachment_type", "null").put("timestamp", "1795145400"));

        PortalSession.pull(notices.findViewById(R.id.notice_swipe_refresh));
        RecyclerView list = notices.findViewById(R.id.noticeRecyclerView);
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 3);
        String last = session.portal.requests().get(session.portal.requests().size() - 1);
        // The pull is expected to send a timestamp parameter and bring back only the added notice,
        // taking the list from two rows to three.
        assertTrue(last, last.endsWith("&timestamp=1794281400"));
        // The new notice comes first, its lower-case title capitalized word by word.
        assertEquals("Sports Day", rowTitle(list, 0));
        assertTrue(!((SwipeRefreshLayout) notices.findViewById(R.id.notice_swipe_refresh)).isRefreshing());
    }

    @Test
    public void anUnreadableOrFailedRefreshKeepsTheStoredNotices() throws Exception {
        NoticeActivity notices = openNotices();
        RecyclerView list = notices.findViewById(R.id.noticeRecyclerView);
        //a new notice that came without its body
        session.portal.child("5521").getJSONArray("notices").put(new JSONObject().put("nid", "8809").put("title", "sports day")
                .put("posted_on", "20 Nov 2026").put("attachment", "null").put("attachment_type", "null").put("timestamp", "1795145400"));
        // pullAndWait returns once the spinner stops, so the count below is taken after the
        // refresh has handled the answer.
        PortalSession.pullAndWait(notices.findViewById(R.id.notice_swipe_refresh));
        PortalSession.waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Still the two stored notices: the notice without a body is not added, and the stored
        // ones are not cleared.
        assertEquals(2, list.getAdapter().getItemCount());

        // The same screen is then refreshed with the portal stopped, and the first stored row must
        // survive that as well.
        session.pullOffline(notices.findViewById(R.id.notice_swipe_refresh));
        PortalSession.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("School Closed For Diwali", rowTitle(list, 0));
    }

    @Test
    public void attachmentsWithNoExtensionOrNoTypeShowAndDownload() throws Exception {
        // Three comma-separated attachment paths, one of them the string "null", against only two
        // comma-separated types.
        session.portal.child("5521").getJSONArray("notices").put(new JSONObject()
                .put("nid", "8810").put("title", "school rules").put("posted_on", "21 Nov 2026").put("body", "null")
                .put("attachment", "files/School%20Rules,null,files/Map.jpg").put("attachment_type", "pdf,null")
                .put("timestamp", "1795145500"));
        // Opened after the notice is added, so the first fetch already includes it and it lists
        // first.
        NoticeActivity notices = openNotices();
        PortalSession.row(notices.findViewById(R.id.noticeRecyclerView), 0).performClick();
        NoticeViewActivity view = PortalSession.next(notices, NoticeViewActivity.class);
        RecyclerView attachments = view.findViewById(R.id.notice_view_recycler_view);
        assertEquals(2, attachments.getAdapter().getItemCount());
        View row = PortalSession.row(attachments, 0);
        // Unlike in the path, the shown name has %20 turned into a space.
        assertEquals("School Rules", PortalSession.text(row, R.id.item_name_tv));
        row.findViewById(R.id.download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) view.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals("School Rules", shadowOf(downloads.getRequest(0)).getTitle().toString());
        // The adapter holds two rows. Binding one holder to row 1 must hide it, and rebinding it
        // to row 0 must show it again, so a reused holder is not left hidden.
        PortalSession.assertReusedRowShows(attachments, 1, 0);
    }

    private NoticeViewActivity openFirstNoticeWithAttachments() throws Exception {
        NoticeActivity notices = openNotices();
        PortalSession.row(notices.findViewById(R.id.noticeRecyclerView), 1).performClick();
        NoticeViewActivity view = PortalSession.next(notices, NoticeViewActivity.class);
        // Waits for the toolbar menu so the speak and home actions can be performed on it.
        PortalSession.waitFor(() -> ((Toolbar) view.findViewById(R.id.notice_view_activity_toolbar)).getMenu().size() > 0);
        return view;
    }

    @Test
    public void aNoticeOpensWithItsAttachmentsAndOneDownloads() throws Exception {
        NoticeViewActivity view = openFirstNoticeWithAttachments();
        assertEquals("03 Nov 2026", ((TextView) view.findViewById(R.id.posted_on_tv)).getText().toString());
        assertEquals("Annual Day Rehearsal", ((TextView) view.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView attachments = view.findViewById(R.id.notice_view_recycler_view);
        assertEquals(2, attachments.getAdapter().getItemCount());
        View pdfRow = PortalSession.row(attachments, 0);
        // The name is the last path segment, decoded.
        assertEquals("Annual Day Schedule.pdf", ((TextView) pdfRow.findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, pdfRow.findViewById(R.id.pdf).getVisibility());
        assertEquals(View.VISIBLE, PortalSession.row(attachments, 1).findViewById(R.id.image).getVisibility());

        pdfRow.findViewById(R.id.download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) view.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("Annual Day Schedule.pdf", request.getTitle().toString());
        // The file URL is the portal URL with its mobileapp/ part removed, followed by the encoded
        // attachment path.
        assertEquals(session.portal.url().replace("mobileapp/", "") + "files/Annual%20Day%20Schedule.pdf", request.getUri().toString());
    }

    @Test
    public void listenSpeaksTheBodyInEnglishHindiAndKannada() throws Exception {
        String body = "Rehearsals for the annual day start on Monday at 2 pm in the main hall.";
        // Each call opens a fresh notice screen and picks dialog item 0, 1 or 2; all three must
        // speak the same body text, compared after trimming.
        assertEquals(body, PortalSession.listenIn(openFirstNoticeWithAttachments(), R.id.notice_view_activity_toolbar, 0).trim());
        assertEquals(body, PortalSession.listenIn(openFirstNoticeWithAttachments(), R.id.notice_view_activity_toolbar, 1).trim());
        assertEquals(body, PortalSession.listenIn(openFirstNoticeWithAttachments(), R.id.notice_view_activity_toolbar, 2).trim());
    }

    @Test
    public void leavingANoticeShutsItsSpeechEngineDown() throws Exception {
        NoticeActivity notices = openNotices();
        PortalSession.row(notices.findViewById(R.id.noticeRecyclerView), 1).performClick();
        // Built with a controller instead of next, so the test can drive the screen through pause,
        // stop and destroy.
        ActivityController<NoticeViewActivity> view = Robolectric.buildActivity(NoticeViewActivity.class,
                shadowOf(notices).getNextStartedActivity()).setup();
        // Taken right after setup, so this is the engine the screen just created.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        view.pause().stop().destroy();
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void homeReturnsToTheChildsDashboard() throws Exception {
        NoticeViewActivity view = openFirstNoticeWithAttachments();
        ((Toolbar) view.findViewById(R.id.notice_view_activity_toolbar)).getMenu().performIdentifierAction(R.id.menu_home, 0);
        Intent home = shadowOf(view).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries the child's id and name, so the dashboard opens for the same
        // child.
        assertEquals("5521", home.getStringExtra("student_nid"));
        assertEquals("aarav rao", home.getStringExtra("student_name"));
        // The notice screen finishes itself after starting the dashboard.
        assertTrue(view.isFinishing());
    }
}
