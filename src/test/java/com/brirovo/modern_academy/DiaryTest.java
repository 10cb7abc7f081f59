/*
 * Covers the diary: the entry list and its search, an entry's detail screen with its attachment,
 * its comments and their files, refresh online and offline, posting a comment with a response, the
 * Listen menu and Home. setUp signs in once and keeps the dashboard, and openDiary and openEntry
 * open a new screen from it each time they are called. openEntry also waits for the entry's
 * comment adapter and toolbar menu, so tests can read rows and fire menu items at once. Tests edit
 * child 5521's portal records before opening a screen or before a pull to set up each case.
 */
package com.brirovo.modern_academy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.Diary.DiaryActivity;
import com.brirovo.modern_academy.Native.Diary.DiaryViewActivity;
import com.brirovo.modern_academy.Native.Diary.PostCommentActivity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    private final PortalSession session = new PortalSession();
    /**
     * Kept so each helper can open a new diary screen from the same signed-in dashboard and can
     * reach DownloadManager.
     */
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

    private DiaryActivity openDiary() throws InterruptedException {
        DiaryActivity diary = PortalSession.open(dashboard, R.id.diary_button, DiaryActivity.class);
        RecyclerView list = diary.findViewById(R.id.diaryRecyclerView);
        // Waits only for the adapter to exist; tests that need a particular count wait for it
        // themselves.
        PortalSession.waitFor(() -> list.getAdapter() != null);
        return diary;
    }

    private DiaryViewActivity openEntry(int position) throws Exception {
        DiaryActivity diary = openDiary();
        // The tap goes to the myRelative view inside the row, not to the row itself.
        PortalSession.row(diary.findViewById(R.id.diaryRecyclerView), position).findViewById(R.id.myRelative).performClick();
        DiaryViewActivity entry = PortalSession.next(diary, DiaryViewActivity.class);
        // The wait needs both conditions: the comment rows for comment and the inflated menu for
        // listen and home.
        PortalSession.waitFor(() -> ((RecyclerView) entry.findViewById(R.id.recycle_view)).getAdapter() != null
                && ((Toolbar) entry.findViewById(R.id.diary_view_activity_toolbar)).getMenu().size() > 0);
        return entry;
    }

    /**
     * Throws NullPointerException when id is not under screen.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String comment(DiaryViewActivity entry, int position) {
        return text(PortalSession.row(entry.findViewById(R.id.recycle_view), position), R.id.comment_tv);
    }

    /**
     * Reads the download queue through the dashboard's context, and the tests expect requests made
     * from entry screens to appear there.
     */
    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) dashboard.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void theEntriesAreListedAndSearchFiltersThem() throws Exception {
        DiaryActivity diary = openDiary();
        RecyclerView list = diary.findViewById(R.id.diaryRecyclerView);
        // Row 0 is the library entry, and titles are shown in their stored lower case.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("library book return", text(PortalSession.row(list, 0), R.id.title));

        PortalSession.search(diary.findViewById(R.id.diary_activity_toolbar), "maths");
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("maths homework", text(PortalSession.row(list, 0), R.id.title));
        // With a match, the label shows the related_search string.
        assertEquals(diary.getString(R.string.related_search), text(diary.getWindow().getDecorView(), R.id.no_search_found));

        PortalSession.search(diary.findViewById(R.id.diary_activity_toolbar), "cricket");
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // With no match, the list empties and the label shows the no_search_found string.
        assertEquals(diary.getString(R.string.no_search_found), text(diary.getWindow().getDecorView(), R.id.no_search_found));
    }

    @Test
    public void anEntryOpensWithItsDetailsAndItsAttachmentDownloads() throws Exception {
        // List row 1 is the maths entry, which is index 0 in the portal's diary array, so list
        // order differs from storage order.
        DiaryViewActivity entry = openEntry(1);
        View screen = entry.getWindow().getDecorView();
        assertEquals("maths homework", text(screen, R.id.diary_title));
        assertEquals("04 Nov 2026", text(screen, R.id.posted_on));
        assertEquals("07 Nov 2026", text(screen, R.id.due_date));
        // The attachment name keeps its %20 here.
        assertEquals("Exercise%203.2.pdf", text(screen, R.id.item_name_tv));
        assertTrue(shadowOf((android.webkit.WebView) entry.findViewById(R.id.diary_view_webview)).getLastLoadDataWithBaseURL().data.contains("exercise 3.2"));

        entry.findViewById(R.id.downloadRl).performClick();
        // The download title uses the same encoded name.
        assertEquals("Exercise%203.2.pdf", shadowOf(downloads().getRequest(0)).getTitle().toString());

        // The entry in row 0 has no due date and no attachment, so both views are GONE rather than
        // shown empty.
        DiaryViewActivity noDueDate = openEntry(0);
        assertEquals(View.GONE, noDueDate.findViewById(R.id.due_date).getVisibility());
        assertEquals(View.GONE, noDueDate.findViewById(R.id.attached_file_card).getVisibility());
    }

    @Test
    public void theEntrysCommentsAreListedAndTheirFilesDownload() throws Exception {
        DiaryViewActivity entry = openEntry(1);
        RecyclerView comments = entry.findViewById(R.id.recycle_view);
        // Each comment reads as author, a colon, then the body.
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("Ms. Kavya: Please send the notebook on Friday.", comment(entry, 0));
        assertEquals("04 Nov 2026", text(PortalSession.row(comments, 0), R.id.comment_posted_date));
        // A comment without a file hides its download area.
        assertEquals(View.GONE, PortalSession.row(comments, 0).findViewById(R.id.download_relative).getVisibility());

        PortalSession.row(comments, 1).findViewById(R.id.download_relative).performClick();
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(0));
        assertEquals("Corrections.jpg", request.getTitle().toString());
        // The download URI ends with the comment's file path.
        assertTrue(request.getUri().toString().endsWith("/files/Corrections.jpg"));
    }

    @Test
    public void aCommentWithNoAuthorShowsItsBodyAndDate() throws Exception {
        // The author is set to the text "null", not JSON null, before opening so the fetch carries
        // it. Only the body must show, with no "null: " prefix.
        session.portal.child("5521").getJSONArray("diary").getJSONObject(0).getJSONArray("comments").getJSONObject(0).put("author", "null");
        DiaryViewActivity entry = openEntry(1);
        assertEquals("Please send the notebook on Friday.", comment(entry, 0));
        assertEquals("04 Nov 2026", text(PortalSession.row(entry.findViewById(R.id.recycle_view), 0), R.id.comment_posted_date));
    }

    @Test
    public void pullToRefreshAsksOnlyForNewerComments() throws Exception {
        DiaryViewActivity entry = openEntry(1);
        JSONObject maths = session.portal.child("5521").getJSONArray("diary").getJSONObject(0);
        // A later comment is added under the maths entry, nid 7701, after the entry screen has
        // loaded.
        maths.getJSONArray("comments").put(new JSONObject().put("nid", "7701").put("cid", "9909").put("body", "Well done.")
                .put("posted_on", "12 Nov 2026").put("pcommid", "0").put("timestamp", "1794996000")
                .put("file", "null").put("filename", "null").put("author", "Ms. Kavya"));

        PortalSession.pull(entry.findViewById(R.id.dv_refresh_layout));
        PortalSession.waitFor(() -> ((RecyclerView) entry.findViewById(R.id.recycle_view)).getAdapter().getItemCount() == 3);
        String last = session.portal.requests().get(session.portal.requests().size() - 1);
        // The comment refresh path names entry 7701 and asks only for comments newer than the
        // stored stamp 1793874600.
        assertTrue(last, last.contains("/getcomment/3107/5521/7701?") && last.endsWith("&timestamp=1793874600"));
        // The new comment is listed third, after the two stored ones.
        assertEquals("Ms. Kavya: Well done.", comment(entry, 2));
    }

    @Test
    public void aFailedRefreshKeepsTheStoredEntriesAndComments() throws Exception {
        DiaryViewActivity entry = openEntry(1);
        // Refreshing the entry offline must leave its stored comments showing.
        session.pullOffline(entry.findViewById(R.id.dv_refresh_layout));
        PortalSession.waitFor(() -> entry.findViewById(R.id.recycle_view).getVisibility() == View.VISIBLE);
        assertEquals("Ms. Kavya: Please send the notebook on Friday.", comment(entry, 0));

        DiaryActivity diary = openDiary();
        // After an offline refresh of the list, row 1 must still open the same entry, compared by
        // its diary_nid extra.
        session.pullOffline(diary.findViewById(R.id.diary_swipe));
        PortalSession.row(diary.findViewById(R.id.diaryRecyclerView), 1).findViewById(R.id.myRelative).performClick();
        assertEquals(entry.getIntent().getStringExtra("diary_nid"), PortalSession.next(diary, DiaryViewActivity.class).getIntent().getStringExtra("diary_nid"));
    }

    @Test
    public void aCommentWithAResponseIsPostedAndShowsAfterARefresh() throws Exception {
        DiaryViewActivity entry = openEntry(1);
        entry.findViewById(R.id.write_comment_card).performClick();
        PostCommentActivity post = PortalSession.next(entry, PostCommentActivity.class);

        // Posting with nothing written shows a toast and sends no postcomment request.
        post.findViewById(R.id.post_button).performClick();
        assertEquals("Write a comment first", ShadowToast.getTextOfLatestToast());
        assertTrue(session.portal.requests().stream().noneMatch(r -> r.contains("postcomment")));

        RadioGroup responses = post.findViewById(R.id.response_group);
        // Exactly two response choices are offered, and the first is picked.
        assertEquals(2, responses.getChildCount());
        ((RadioButton) responses.getChildAt(0)).setChecked(true);
        ((EditText) post.findViewById(R.id.comment_et)).setText("Notebook sent today");
        post.findViewById(R.id.post_button).performClick();
        PortalSession.waitFor(post::isFinishing);
        // The chosen response is stored on the maths record as "Done".
        assertEquals("Done", session.portal.child("5521").getJSONArray("diary").getJSONObject(0).getString("response"));

        // The posted comment shows only after a refresh, as the third comment.
        PortalSession.pull(entry.findViewById(R.id.dv_refresh_layout));
        PortalSession.waitFor(() -> ((RecyclerView) entry.findViewById(R.id.recycle_view)).getAdapter().getItemCount() == 3);
        assertEquals("Meera Rao: Notebook sent today", comment(entry, 2));
    }

    @Test
    public void listenSpeaksTheBodyInEnglishHindiAndKannada() throws Exception {
        for (int language = 0; language < 3; language++) {
            // Indexes 0 to 2 pick the three languages; each pass opens a fresh entry screen and
            // must speak the same body text.
            assertEquals("Finish exercise 3.2 on page 41.",
                    PortalSession.listenIn(openEntry(1), R.id.diary_view_activity_toolbar, language).trim());
        }
    }

    @Test
    public void homeReturnsToTheChildsDashboard() throws Exception {
        DiaryViewActivity entry = openEntry(1);
        ((Toolbar) entry.findViewById(R.id.diary_view_activity_toolbar)).getMenu().performIdentifierAction(R.id.menu_home, 0);
        // The condition is true at once, giving queued work a turn before the started activity is
        // read.
        PortalSession.waitFor(() -> true);
        Intent home = shadowOf(entry).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        // The dashboard is restarted for the same child, passed through the student_nid and
        // student_name extras.
        assertEquals("5521", home.getStringExtra("student_nid"));
        assertEquals("aarav rao", home.getStringExtra("student_name"));
    }
}
