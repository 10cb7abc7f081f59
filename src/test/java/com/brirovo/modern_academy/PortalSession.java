package com.brirovo.modern_academy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirovo.modern_academy.HttpConnection.Cons;
import com.brirovo.modern_academy.Native.Classwork.Fragment.ClassworkFragment;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginActivity;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import schoolportal.PortalServer;

/** The portal replacement on loopback, and the steps a parent takes through the app. */
public class PortalSession {

    public static final String USERNAME = "meera.rao";
    public static final String PASSWORD = "Rose@2026";

    public PortalServer portal;

    public void start() throws Exception {
        portal = PortalServer.start();
        // These base URLs are static fields read by the app. POST_DIARY_COMMENT is its own
        // constant, so it is pointed at the loopback portal too.
        Cons.COMMUNITY_URL = portal.url();
        Cons.POST_DIARY_COMMENT = portal.url() + "postcomment/";
    }

    /** Stops the portal and lets the next test open its own database. */
    public void stop() throws Exception {
        portal.stop();
        // The database singleton outlives a test in the same JVM. Closing and clearing it makes
        // the next test build a fresh one.
        Field instance = CoolgRoomDB.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        CoolgRoomDB db = (CoolgRoomDB) instance.get(null);
        if (db != null) {
            db.close();
        }
        instance.set(null, null);
        //a new process would start with none of the classwork list's last timestamp
        Field classworkTimeStamp = ClassworkFragment.class.getDeclaredField("timeStamp");
        classworkTimeStamp.setAccessible(true);
        classworkTimeStamp.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs work posted to the main thread. Background work runs in real time, so
            // the sleep gives it time to post results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Opens the screen that the activity started, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the intent names the expected screen before building it, so a wrong navigation
        // fails here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static LoginActivity typeLogin(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText(username);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    public StudentDashboardActivity signIn() throws InterruptedException {
        LoginActivity login = typeLogin(USERNAME, PASSWORD);
        // Login only finishes once sign-in succeeds; otherwise waitFor fails after ten seconds.
        waitFor(login::isFinishing);
        return next(login, StudentDashboardActivity.class);
    }

    /** Taps a dashboard entry and opens its module. */
    public static <T extends Activity> T open(Activity dashboard, int entry, Class<T> module) {
        dashboard.findViewById(entry).performClick();
        return next(dashboard, module);
    }

    /** Pulls the list down, as a finger would, and refreshes it. */
    public static void pull(SwipeRefreshLayout swipeRefreshLayout) throws Exception {
        // onRefresh is only called after a real drag, so the listener is read from the layout's
        // private mListener field and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first, as a drag would; pullAndWait then waits for the app to clear
        // it.
        swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefreshLayout)).onRefresh();
    }

    /** Pulls the list down and waits for the refresh to stop the spinner. */
    public static void pullAndWait(SwipeRefreshLayout swipeRefreshLayout) throws Exception {
        pull(swipeRefreshLayout);
        waitFor(() -> !swipeRefreshLayout.isRefreshing());
    }

    /** Stops the portal, pulls the list down, and waits for the failed refresh to stop the spinner. */
    public void pullOffline(SwipeRefreshLayout swipeRefreshLayout) throws Exception {
        // The portal stays stopped for the rest of the test, so every later request fails.
        portal.stop();
        pullAndWait(swipeRefreshLayout);
    }

    /** Types a query into the screen's search action. */
    public static void search(Toolbar toolbar, String query) {
        // Expanding the search action first makes the SearchView exist; submit is false, so
        // filtering follows the text as typed.
        toolbar.getMenu().performIdentifierAction(R.id.menu_search, 0);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery(query, false);
    }

    /** Taps Listen on a screen's toolbar, picks a language, and returns what was spoken. */
    public static String listenIn(Activity screen, int toolbarId, int language) throws Exception {
        Toolbar toolbar = screen.findViewById(toolbarId);
        toolbar.getMenu().performIdentifierAction(R.id.speak, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The item index picks the language in dialog order.
        shadowOf(dialog).clickOnItem(language);
        // The engine starts and speaks asynchronously, so the loop waits for both.
        PortalSession.waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null
                && shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText() != null);
        // Stop listening is shown while speech is going on.
        assertTrue(toolbar.getMenu().findItem(R.id.speak_off).isVisible());
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /** The text of a view on a screen or in a row. */
    public static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /** The newest request the portal had. */
    public String lastRequest() {
        return portal.requests().get(portal.requests().size() - 1);
    }

    /** Binds one holder to a hidden row and then to a shown one, as scrolling reuses it. */
    public static void assertReusedRowShows(RecyclerView list, int hiddenRow, int shownRow) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, hiddenRow);
        assertEquals(View.GONE, holder.itemView.getVisibility());
        list.getAdapter().bindViewHolder(holder, shownRow);
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
    }

    /** The row view at a position, after a layout pass. */
    public static View row(RecyclerView recyclerView, int position) {
        // An exact 480 by 4000 layout places the rows, so the holder lookup finds them; a row
        // lying past that height would not be found.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
