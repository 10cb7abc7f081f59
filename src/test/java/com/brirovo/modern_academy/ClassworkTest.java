/*
 * Exercises the classwork screen, which shows classwork and assignments in two tabs filled from
 * one portal answer, together with its two detail screens. setUp signs in, opens the screen from
 * the dashboard and waits for both tab adapters. Tests then search, refresh online and offline,
 * open items, download attachments through DownloadManager and submit an assignment. Results are
 * read from the views, Robolectric shadows and the portal's stored records and request log, which
 * tests also edit to add items before a refresh.
 */
package com.brirovo.modern_academy;

import static com.brirovo.modern_academy.PortalSession.row;
import static com.brirovo.modern_academy.PortalSession.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.Classwork.ClassworkActivity;
import com.brirovo.modern_academy.Native.Classwork.ClassworkNew.AssignmentViewActivity;
import com.brirovo.modern_academy.Native.Classwork.ClassworkViewActivity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ClassworkTest {

    /**
     * A new session per test, so items added to the portal by one test stay out of the others.
     */
    private final PortalSession session = new PortalSession();
    private StudentDashboardActivity dashboard;
    private ClassworkActivity classwork;
    private RecyclerView classworkList, assignmentList;

    @Before
    public void setUp() throws Exception {
        session.start();
        dashboard = session.signIn();
        classwork = PortalSession.open(dashboard, R.id.classwork_button, ClassworkActivity.class);
        classworkList = classwork.findViewById(R.id.cw_fragment_recycler_view);
        assignmentList = classwork.findViewById(R.id.assignment_recycler_view);
        // Both adapters must exist, because several tests switch to the assignment tab right after
        // setUp.
        PortalSession.waitFor(() -> classworkList.getAdapter() != null && assignmentList.getAdapter() != null);
    }

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    /**
     * Counts requests whose path contains "/classwork/", which tells whether a screen fetched
     * again or reused the stored items.
     */
    private long classworkRequests() {
        return session.portal.requests().stream().filter(r -> r.contains("/classwork/")).count();
    }

    @Test
    public void classworkAndAssignmentsAreListedInTheirTabs() throws Exception {
        // Two classwork rows, with titles shown in capitalised words.
        assertEquals(2, classworkList.getAdapter().getItemCount());
        assertEquals("Fractions Practice", text(row(classworkList, 0), R.id.title));
        assertEquals("Parts Of A Plant", text(row(classworkList, 1), R.id.title));

        // Tapping the tab shows the assignment container; each row's body line joins the subject
        // and the submission status with a middle dot.
        classwork.findViewById(R.id.assignment_tab).performClick();
        assertEquals(View.VISIBLE, classwork.findViewById(R.id.assignment_container).getVisibility());
        assertEquals(2, assignmentList.getAdapter().getItemCount());
        assertEquals("English · Not submitted", text(row(assignmentList, 0), R.id.some_body));
        assertEquals("Social Studies · Submitted", text(row(assignmentList, 1), R.id.some_body));
        // Both tabs were filled by a single fetch.
        assertEquals(1, classworkRequests());

        // Opening the screen a second time from the same dashboard must not fetch again, so the
        // count stays at 1.
        ClassworkActivity again = PortalSession.open(dashboard, R.id.classwork_button, ClassworkActivity.class);
        PortalSession.waitFor(() -> ((RecyclerView) again.findViewById(R.id.cw_fragment_recycler_view)).getAdapter() != null);
        assertEquals(1, classworkRequests());
    }

    @Test
    public void searchFiltersTheShownTab() throws Exception {
        // The search applies to whichever tab is showing, here the classwork tab.
        PortalSession.search(classwork.findViewById(R.id.classwork_activity_toolbar), "plant");
        PortalSession.waitFor(() -> classworkList.getAdapter().getItemCount() == 1);
        assertEquals("Parts Of A Plant", text(row(classworkList, 0), R.id.title));
        View classworkTab = classwork.findViewById(R.id.classwork_container);
        // While there are matches, the no_search_found label shows the related_search string
        // rather than the no-results text.
        assertEquals(classwork.getString(R.string.related_search), text(classworkTab, R.id.no_search_found));

        classwork.findViewById(R.id.assignment_tab).performClick();
        // "Map Work" has no "rivers" in its title, so the test expects the search to match on more
        // than the title.
        PortalSession.search(classwork.findViewById(R.id.classwork_activity_toolbar), "rivers");
        PortalSession.waitFor(() -> assignmentList.getAdapter().getItemCount() == 1);
        assertEquals("Map Work", text(row(assignmentList, 0), R.id.title));

        // With no match the list empties and the same label switches to the no_search_found
        // string.
        PortalSession.search(classwork.findViewById(R.id.classwork_activity_toolbar), "dance");
        PortalSession.waitFor(() -> assignmentList.getAdapter().getItemCount() == 0);
        assertEquals(classwork.getString(R.string.no_search_found), text(classwork.findViewById(R.id.assignment_container), R.id.no_search_found));
    }

    @Test
    public void pullToRefreshAsksOnlyForNewerItemsAndEachKeepsItsComments() throws Exception {
        // Round-tripping through toString makes a separate copy, so the edits leave the stored
        // record at index 2 untouched. That record is the essay assignment submitted later. The
        // copy gets a new id, a title, a higher stamp and a comment of its own.
        JSONObject assignment = new JSONObject(session.portal.child("5521").getJSONArray("classwork").getJSONObject(2).toString())
                .put("cw_nid", "1109").put("title", "poem recital").put("timestamp", "1794999999")
                .put("comments", new JSONArray().put(new JSONObject().put("posted_by_nid", "3001").put("comment_value", "Learn it by heart.")));
        session.portal.child("5521").getJSONArray("classwork").put(assignment);

        PortalSession.pull(classwork.findViewById(R.id.classwork_fragment_swipe));
        // The new assignment makes three and is listed first.
        PortalSession.waitFor(() -> assignmentList.getAdapter().getItemCount() == 3);
        // The refresh sends the newest stamp already stored, not the new item's 1794999999, so
        // only newer items come back.
        assertTrue(session.lastRequest(), session.lastRequest().endsWith("&timestamp=1794468600"));
        assertEquals("Poem Recital", text(row(assignmentList, 0), R.id.title));

        // The fractions classwork still has only its own single comment, so the new assignment's
        // comment did not land on another item.
        row(classworkList, 0).performClick();
        ClassworkViewActivity fractions = PortalSession.next(classwork, ClassworkViewActivity.class);
        RecyclerView comments = fractions.findViewById(R.id.comment_recycler_view);
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals("Use the number line to check.", text(row(comments, 0), R.id.comment_tv));
    }

    @Test
    public void aFailedRefreshKeepsTheStoredItemsInBothTabs() throws Exception {
        // The refresh fails, and both tab lists must become visible again with their stored items.
        session.pullOffline(classwork.findViewById(R.id.classwork_fragment_swipe));
        PortalSession.waitFor(() -> classworkList.getVisibility() == View.VISIBLE && assignmentList.getVisibility() == View.VISIBLE);
        assertEquals("Fractions Practice", text(row(classworkList, 0), R.id.title));
    }

    @Test
    public void attachmentsWithNoExtensionOrNoTypeShowAndDownload() throws Exception {
        // Copies classwork item 0 as a new item whose attachment field has three comma-separated
        // entries and whose type field has two. The first path has no extension, the middle entry
        // is the text "null", and the last path has no type of its own.
        session.portal.child("5521").getJSONArray("classwork").put(new JSONObject(session.portal.child("5521").getJSONArray("classwork")
                .getJSONObject(0).toString()).put("cw_nid", "1110").put("title", "reading list").put("timestamp", "1794999999")
                .put("attachment", "files/Reading%20List,null,files/Map.jpg").put("attachment_type", "pdf,null"));
        PortalSession.pull(classwork.findViewById(R.id.classwork_fragment_swipe));
        // Two stored classwork items plus the new one make three; the new one is listed first and
        // opened from row 0.
        PortalSession.waitFor(() -> classworkList.getAdapter().getItemCount() == 3);
        row(classworkList, 0).performClick();
        ClassworkViewActivity reading = PortalSession.next(classwork, ClassworkViewActivity.class);
        RecyclerView attachments = reading.findViewById(R.id.cw_view_recycler_view);
        // Three entries give two rows, so the "null" entry is not shown.
        assertEquals(2, attachments.getAdapter().getItemCount());
        // The name has its %20 turned into a space and gets no extension added, since the path has
        // none.
        assertEquals("Reading List", text(row(attachments, 0), R.id.item_name_tv));
        row(attachments, 0).findViewById(R.id.download_rl).performClick();
        DownloadManager downloadManager = (DownloadManager) reading.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download request carries the same name as its title.
        assertEquals("Reading List", shadowOf(shadowOf(downloadManager).getRequest(0)).getTitle().toString());
        PortalSession.assertReusedRowShows(attachments, 1, 0);
    }

    @Test
    public void aClassworkOpensWithItsDetailsAttachmentsAndComments() throws Exception {
        row(classworkList, 0).performClick();
        ClassworkViewActivity fractions = PortalSession.next(classwork, ClassworkViewActivity.class);
        // The decor view lets text search every view on the screen, not only the content area.
        View screen = fractions.getWindow().getDecorView();
        assertEquals("Fractions Practice", text(screen, R.id.title_tv));
        assertEquals("Maths", text(screen, R.id.subject_tv));
        assertEquals("Worksheet", text(screen, R.id.assignment_type_tv));
        assertEquals("12 Nov 2026", text(screen, R.id.posted_on_tv));
        // The body is given to the WebView as HTML data, not as a URL.
        assertTrue(shadowOf((android.webkit.WebView) fractions.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("fractions"));

        RecyclerView attachments = fractions.findViewById(R.id.cw_view_recycler_view);
        assertEquals(2, attachments.getAdapter().getItemCount());
        // Names keep their file extension when the path has one.
        assertEquals("Number Line.jpg", text(row(attachments, 1), R.id.item_name_tv));
        row(attachments, 0).findViewById(R.id.download_rl).performClick();
        DownloadManager downloadManager = (DownloadManager) fractions.getSystemService(Context.DOWNLOAD_SERVICE);
        // Tapping the first attachment queues a download titled with its name.
        assertEquals("Fractions Worksheet.pdf", shadowOf(shadowOf(downloadManager).getRequest(0)).getTitle().toString());

        RecyclerView comments = fractions.findViewById(R.id.comment_recycler_view);
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals("Use the number line to check.", text(row(comments, 0), R.id.comment_tv));
        //Listen is offered only where the screen speaks
        Toolbar toolbar = fractions.findViewById(R.id.cw_view_activity_toolbar);
        // The test waits until the menu has items before looking up the speak item.
        PortalSession.waitFor(() -> toolbar.getMenu().size() > 0);
        assertFalse(toolbar.getMenu().findItem(R.id.speak).isVisible());
    }

    @Test
    public void anAssignmentIsSubmittedAndShowsAsSubmitted() throws Exception {
        classwork.findViewById(R.id.assignment_tab).performClick();
        row(assignmentList, 0).performClick();
        // Robolectric only records the start request, so the test builds and sets up the
        // assignment screen itself from the recorded intent.
        ShadowActivity.IntentForResult opened = shadowOf(classwork).getNextStartedActivityForResult();
        AssignmentViewActivity essay = Robolectric.buildActivity(AssignmentViewActivity.class, opened.intent).setup().get();
        View screen = essay.getWindow().getDecorView();
        assertEquals("Essay On My School", text(screen, R.id.title_tv));
        // The due date is shown with a "Due" prefix.
        assertEquals("Due 18 Nov 2026", text(screen, R.id.due_date_tv));
        assertEquals("Not submitted", text(screen, R.id.status_tv));
        assertEquals("Essay Tips.pdf", text(row(essay.findViewById(R.id.assignment_attachment_recycler_view), 0), R.id.item_name_tv));
        // The assignment's two comments are listed.
        assertEquals(2, ((RecyclerView) essay.findViewById(R.id.comment_recycler_view)).getAdapter().getItemCount());

        essay.findViewById(R.id.submit_button).performClick();
        // Submitting opens an ACTION_GET_CONTENT picker for a result.
        Intent picker = shadowOf(essay).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File file = File.createTempFile("essay", ".pdf");
        Files.write(file.toPath(), "My school has a big garden.".getBytes(StandardCharsets.UTF_8));
        // The picker's answer is faked with a file URI pointing at the temporary essay.
        shadowOf(essay).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The screen finishes only after the upload, so the portal checks below can follow the
        // wait.
        PortalSession.waitFor(essay::isFinishing);

        // Index 2 is the essay record. The portal must hold status "1" and an upload whose bytes
        // equal the file's.
        JSONObject recorded = session.portal.child("5521").getJSONArray("classwork").getJSONObject(2);
        assertEquals("1", recorded.getString("submit_status"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), session.portal.upload(recorded.getString("submit_attachment")));

        assertEquals(Activity.RESULT_OK, shadowOf(essay).getResultCode());
        // The essay's result is passed back to the classwork screen by hand, and its first
        // assignment row must then read as submitted.
        shadowOf(classwork).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(essay).getResultIntent());
        PortalSession.waitFor(() -> text(row(assignmentList, 0), R.id.some_body).equals("English · Submitted"));
    }
}
