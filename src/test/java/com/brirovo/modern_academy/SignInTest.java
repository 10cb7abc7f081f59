package com.brirovo.modern_academy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brirovo.modern_academy.HttpConnection.OfflineActivity;
import com.brirovo.modern_academy.Native.Notice.NoticeActivity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final PortalSession session = new PortalSession();

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    @Test
    public void anEmptyFieldGetsAMessageAndNoRequest() {
        LoginActivity login = PortalSession.typeLogin(PortalSession.USERNAME, "");
        assertEquals("Enter your username and password", ShadowToast.getTextOfLatestToast());
        assertTrue(session.portal.requests().isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsThePortalsMessage() throws Exception {
        LoginActivity login = PortalSession.typeLogin(PortalSession.USERNAME, "rose");
        PortalSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void withNoNetworkTheOfflineScreenOpens() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PortalSession.next(login, OfflineActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void signingInOpensTheFirstChildsDashboardAndItsModules() throws Exception {
        StudentDashboardActivity dashboard = session.signIn();
        assertEquals("Aarav Rao", ((TextView) dashboard.findViewById(R.id.student_name_tv)).getText().toString());
        assertEquals("Grade 4 B", ((TextView) dashboard.findViewById(R.id.student_class_tv)).getText().toString());
        assertEquals("Modern Academy, Mysuru", ((TextView) dashboard.findViewById(R.id.student_school_tv)).getText().toString());

        dashboard.findViewById(R.id.notice_button).performClick();
        Intent notice = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(PortalSession.USERNAME, notice.getStringExtra("username"));
        assertEquals(PortalSession.PASSWORD, notice.getStringExtra("userpwd"));
        assertEquals("3107", notice.getStringExtra("uid"));
        assertEquals("5521", notice.getStringExtra("student_nid"));
    }
}
