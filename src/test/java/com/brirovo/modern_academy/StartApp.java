package com.brirovo.modern_academy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app (README): the portal replacement on loopback, LoginActivity signed in with
 * -Dusername / -Dpassword (the data file's parent by default), then prints what the dashboard
 * shows and, once the child's photo and the school's cover have loaded, writes a picture of it
 * to target/dashboard.png. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PortalSession session = new PortalSession();
        session.start();
        try {
            // The -Dusername and -Dpassword properties override the default credentials.
            LoginActivity login = PortalSession.typeLogin(System.getProperty("username", PortalSession.USERNAME),
                    System.getProperty("password", PortalSession.PASSWORD));
            // Either outcome ends the wait: finishing means signed in, a toast means refused.
            PortalSession.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
            if (!login.isFinishing()) {
                System.out.println("Sign-in refused: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            StudentDashboardActivity dashboard = PortalSession.next(login, StudentDashboardActivity.class);
            View screen = dashboard.getWindow().getDecorView();
            //the photo and the cover come from the portal's files/… links
            PortalSession.waitFor(() -> ((ImageView) screen.findViewById(R.id.student_photo_iv)).getDrawable() instanceof BitmapDrawable
                    && ((ImageView) screen.findViewById(R.id.school_cover_iv)).getDrawable() instanceof BitmapDrawable);
            StringBuilder text = new StringBuilder();
            collectText(screen, text);
            System.out.println("Dashboard:\n" + text);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory. FileOutputStream throws if target/
            // does not exist.
            File png = new File("target/dashboard.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png.getAbsolutePath());
        } finally {
            session.stop();
        }
    }

    private static void collectText(View view, StringBuilder text) {
        // Only shown, non-empty text views are printed, depth first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
