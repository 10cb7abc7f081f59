/*
 * Robolectric tests of signing in against the portal replacement, which PortalSession starts
 * before each test and stops after it. An empty field, a refused password and a lost network each
 * either keep the login screen or replace it, while a good login opens the dashboard, whose texts,
 * intent extras and loaded pictures are checked. The tests drive the real activities and read what
 * they show, such as toasts, started intents and image pixels. session.portal gives the server's
 * recorded requests and its data, and a test may change that data before signing in because the
 * server builds every answer from it per request.
 */
package com.brirovo.modern_academy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.brirovo.modern_academy.HttpConnection.OfflineActivity;
import com.brirovo.modern_academy.Native.Notice.NoticeActivity;
import com.brirovo.modern_academy.Native.Notice.NoticeViewActivity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own session and no session
     * object is shared between tests.
     */
    private final PortalSession session = new PortalSession();

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the session after each test, whether the test passed or failed.
        session.stop();
    }

    @Test
    public void anEmptyFieldGetsAMessageAndNoRequest() {
        // requests() records every /mobileapp/ call the server handles, so an empty list proves
        // the empty password was caught on the device and no login was sent.
        LoginActivity login = PortalSession.typeLogin(PortalSession.USERNAME, "");
        assertEquals("Enter your username and password", ShadowToast.getTextOfLatestToast());
        assertTrue(session.portal.requests().isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsThePortalsMessage() throws Exception {
        // No parent in the data has this password, so the server's login branch answers with an
        // error object. The app is expected to show its message as it stands. Login errors keep
        // status 200, unlike other refused requests, which get 403.
        LoginActivity login = PortalSession.typeLogin(PortalSession.USERNAME, "rose");
        // The answer comes back over HTTP, so the test waits for the toast before reading its
        // text.
        PortalSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void withNoNetworkTheOfflineScreenOpens() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the login screen is expected to hand over to OfflineActivity and
        // finish itself without asking the portal.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        // The activity is built only after the network is removed, so it sees no network from its
        // start.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PortalSession.next(login, OfflineActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void signingInOpensTheFirstChildsDashboardAndItsModules() throws Exception {
        StudentDashboardActivity dashboard = session.signIn();
        // Name, class and school come from the login answer, which copies these keys from each
        // child's record in the data.
        assertEquals("Aarav Rao", ((TextView) dashboard.findViewById(R.id.student_name_tv)).getText().toString());
        assertEquals("Grade 4 B", ((TextView) dashboard.findViewById(R.id.student_class_tv)).getText().toString());
        assertEquals("Modern Academy, Mysuru", ((TextView) dashboard.findViewById(R.id.student_school_tv)).getText().toString());

        // The notice screen gets the credentials, uid and student nid because the server checks
        // all of them on each list request. The path must carry the parent's uid and the nid of
        // one of that parent's children, or the server answers with an error and status 403.
        dashboard.findViewById(R.id.notice_button).performClick();
        Intent notice = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(PortalSession.USERNAME, notice.getStringExtra("username"));
        assertEquals(PortalSession.PASSWORD, notice.getStringExtra("userpwd"));
        assertEquals("3107", notice.getStringExtra("uid"));
        assertEquals("5521", notice.getStringExtra("student_nid"));
    }

    /** Waits for the picture the dashboard loads into an image view, and checks its colour at the centre. */
    private static void assertPicture(StudentDashboardActivity dashboard, int imageViewId, int colour) throws InterruptedException {
        ImageView view = dashboard.findViewById(imageViewId);
        // Until the picture arrives, the view holds another drawable, such as the ColorDrawable
        // placeholder the last test checks. A BitmapDrawable therefore means the load has
        // finished.
        PortalSession.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Only the centre pixel is sampled, so scaling or cropping in the view does not matter as
        // long as the centre keeps the picture's colour.
        int shown = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // Red, green and blue may each differ by at most 7, and alpha is ignored. For 0xFF00897B
        // (red 0, green 137, blue 123), a shown green of 130 passes and 129 fails. The shown pixel
        // in hex is the failure message.
        assertTrue(Integer.toHexString(shown), Math.abs(Color.red(shown) - Color.red(colour)) < 8
                && Math.abs(Color.green(shown) - Color.green(colour)) < 8 && Math.abs(Color.blue(shown) - Color.blue(colour)) < 8);
    }

    /**
     * Native graphics mode makes decoded images hold real pixels, which assertPicture needs to
     * read colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDashboardShowsTheChildsPhotoAndTheSchoolsCoverAgainAfterHome() throws Exception {
        StudentDashboardActivity dashboard = session.signIn();
        assertPicture(dashboard, R.id.student_photo_iv, 0xFF00897B);
        assertPicture(dashboard, R.id.school_cover_iv, 0xFF6D4C41);

        NoticeActivity notices = PortalSession.open(dashboard, R.id.notice_button, NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.noticeRecyclerView);
        PortalSession.waitFor(() -> list.getAdapter() != null);
        PortalSession.row(list, 0).performClick();
        NoticeViewActivity notice = PortalSession.next(notices, NoticeViewActivity.class);
        // The toolbar menu gets its items after the view exists, so the test looks up the home
        // item only once the menu has any.
        PortalSession.waitFor(() -> ((Toolbar) notice.findViewById(R.id.notice_view_activity_toolbar)).getMenu().size() > 0);
        ((Toolbar) notice.findViewById(R.id.notice_view_activity_toolbar)).getMenu().performIdentifierAction(R.id.menu_home, 0);
        // Home is expected to start a new dashboard activity, whose pictures are checked the same
        // way as the first one's.
        StudentDashboardActivity home = PortalSession.next(notice, StudentDashboardActivity.class);
        assertPicture(home, R.id.student_photo_iv, 0xFF00897B);
        assertPicture(home, R.id.school_cover_iv, 0xFF6D4C41);
    }

    @Test
    public void aPhotoLinkOfNullKeepsThePlaceholder() throws Exception {
        // The server reads the data on each request, so this change made before signIn shapes the
        // login answer. The literal text null does not start with files/, so withLinks passes it
        // through unchanged and the app must treat it as no photo.
        session.portal.child("5521").put("photo", "null");
        StudentDashboardActivity dashboard = session.signIn();
        // Waiting for the cover shows the dashboard has handled its picture links before the
        // photo's placeholder is checked.
        PortalSession.waitFor(() -> ((ImageView) dashboard.findViewById(R.id.school_cover_iv)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) dashboard.findViewById(R.id.student_photo_iv)).getDrawable() instanceof ColorDrawable);
    }
}
