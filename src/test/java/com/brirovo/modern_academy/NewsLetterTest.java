/*
 * Opens the newsletter list for the signed-in child and checks its rows, pull-to-refresh, and a
 * refresh with the portal stopped. It also checks the letter screen's details and download. setUp
 * hands each test a letters screen whose list already has an adapter. New letters are put into the
 * portal's live JSON for child "5521" before a pull, so only the pulled request can bring them in.
 * Downloads are read back from Robolectric's shadow DownloadManager.
 */
package com.brirovo.modern_academy;

import static com.brirovo.modern_academy.PortalSession.row;
import static com.brirovo.modern_academy.PortalSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.NewsLetter.NewsLetterActivity;
import com.brirovo.modern_academy.Native.NewsLetter.NewsLetterViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class NewsLetterTest {

    private final PortalSession session = new PortalSession();
    private NewsLetterActivity letters;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        session.start();
        // Signs in and taps the newsletter entry in one step; the dashboard is not kept.
        letters = PortalSession.open(session.signIn(), R.id.news_letter_button, NewsLetterActivity.class);
        list = letters.findViewById(R.id.nlRecyclerView);
        PortalSession.waitFor(() -> list.getAdapter() != null);
    }

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    @Test
    public void theLettersAreListedAndPullToRefreshAsksOnlyForNewerOnes() throws Exception {
        // The portal starts with two letters for this child.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sports Round-up", text(row(list, 0), R.id.title));

        session.portal.child("5521").getJSONArray("newsletter").put(new JSONObject().put("ni_nid", "2209").put("nl_title", "december news letter")
                .put("posted_on", "01 Dec 2026").put("nl_body", "<p>News for December.</p>").put("attachment", "null")
                .put("attachment_type", "null").put("timestamp", "1796112000"));
        PortalSession.pull(letters.findViewById(R.id.nl_swipe));
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The request itself is the assertion message, so a failure shows what was asked. The
        // refresh is expected to name a timestamp rather than fetch the whole list.
        assertTrue(session.lastRequest(), session.lastRequest().endsWith("&timestamp=1794119400"));
        // The added letter is expected first, with its lower-case title capitalized word by word.
        assertEquals("December News Letter", text(row(list, 0), R.id.title));
    }

    @Test
    public void lettersWithNoBodyAreEachListed() throws Exception {
        for (String id : new String[]{"2210", "2211"}) {
            // Each timestamp ends in the id's last digit, so 2210 gives 1796120000 and 2211 gives
            // 1796120001. Both bodies are the string "null".
            session.portal.child("5521").getJSONArray("newsletter").put(new JSONObject().put("ni_nid", id).put("nl_title", "letter " + id)
                    .put("posted_on", "02 Dec 2026").put("nl_body", "null").put("attachment", "files/Letter.pdf")
                    .put("attachment_type", "pdf").put("timestamp", "179612000" + id.charAt(3)));
        }
        PortalSession.pull(letters.findViewById(R.id.nl_swipe));
        // Two stored letters plus both new ones; if either were dropped for lacking a body, this
        // wait would time out.
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aFailedRefreshKeepsTheStoredLetters() throws Exception {
        session.pullOffline(letters.findViewById(R.id.nl_swipe));
        // With the portal stopped the refresh fails, and the first stored row must still be there.
        assertEquals("Sports Round-up", text(row(list, 0), R.id.title));
    }

    @Test
    public void aLetterWhoseAttachmentHasNoExtensionDownloads() throws Exception {
        session.portal.child("5521").getJSONArray("newsletter").put(new JSONObject().put("ni_nid", "2212").put("nl_title", "annual report")
                .put("posted_on", "03 Dec 2026").put("nl_body", "<p>The year in review.</p>").put("attachment", "files/Annual%20Report")
                .put("attachment_type", "file").put("timestamp", "1796200000"));
        PortalSession.pull(letters.findViewById(R.id.nl_swipe));
        PortalSession.waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        NewsLetterViewActivity letter = PortalSession.next(letters, NewsLetterViewActivity.class);
        // The name shown is the part of the path after the last slash, still percent-encoded, even
        // with no extension.
        assertEquals("Annual%20Report", text(letter.getWindow().getDecorView(), R.id.item_name_tv));
        letter.findViewById(R.id.download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) letter.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals("Annual%20Report", shadowOf(downloads.getRequest(0)).getTitle().toString());
    }

    @Test
    public void aLetterOffersNoListen() throws Exception {
        row(list, 0).performClick();
        Toolbar toolbar = PortalSession.next(letters, NewsLetterViewActivity.class).findViewById(R.id.lp_view_activity_toolbar);
        // Waits until the toolbar menu has items before looking any of them up.
        PortalSession.waitFor(() -> toolbar.getMenu().size() > 0);
        assertFalse(toolbar.getMenu().findItem(R.id.speak).isVisible());
        assertTrue(toolbar.getMenu().findItem(R.id.menu_home).isVisible());
    }

    @Test
    public void aLetterOpensWithItsAttachmentWhichDownloads() {
        row(list, 1).performClick();
        NewsLetterViewActivity letter = PortalSession.next(letters, NewsLetterViewActivity.class);
        View screen = letter.getWindow().getDecorView();
        assertEquals("November News Letter", text(screen, R.id.title_tv));
        assertEquals("01 Nov 2026", text(screen, R.id.posted_on_tv));
        // Robolectric's WebView shadow keeps the last data passed to loadDataWithBaseURL, so the
        // body can be checked without rendering.
        assertTrue(shadowOf((android.webkit.WebView) letter.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("November"));
        assertEquals("November%20News%20Letter.pdf", text(screen, R.id.item_name_tv));
        assertEquals(View.VISIBLE, letter.findViewById(R.id.pdf).getVisibility());

        letter.findViewById(R.id.download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) letter.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("November%20News%20Letter.pdf", request.getTitle().toString());
        // Only the end of the URI is checked; the attachment path stays encoded in it.
        assertTrue(request.getUri().toString().endsWith("/files/November%20News%20Letter.pdf"));
    }
}
