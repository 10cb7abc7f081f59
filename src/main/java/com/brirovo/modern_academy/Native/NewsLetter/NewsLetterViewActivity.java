/*
 * Shows one newsletter whose data arrives entirely through Intent extras: the title, the posting
 * date, an HTML body in a WebView, and an attachment row with a download button. onCreate also
 * looks up the student's details for student_nid on a worker thread, and the home menu item
 * forwards them to the dashboard. The attachment string is both the download URL and the source of
 * the displayed file name, while attachment_type only chooses between the file and image icons.
 * Downloads go to the system DownloadManager, which saves them in the public Downloads folder.
 */
package com.brirovo.modern_academy.Native.NewsLetter;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brirovo.modern_academy.Native.Diary.PostCommentActivity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginDao;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.modern_academy.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsLetterViewActivity extends AppCompatActivity {
    TextView topicTitle,titleTv,posted_on_tv, itemNameTv;
    ImageView image, pdf,download;
    private CoolgRoomDB coolgRoomDB;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    /**
     * Filled from the first child row by getDashboardThreadSafe and forwarded by the home item;
     * they stay null when no row is found.
     */
    private String studentName;
    private String studentClass;
    private String studentSchool;
    private String studentPhoto;
    private String schoolBanner;
    /**
     * The key for the child lookup, also passed back to the dashboard.
     */
    private String student_nid;
    RelativeLayout showAttachmentLayout;
    private WebView webView;
    /**
     * Read from extras in onCreate; topic_body, attachment and attachment_type must be present,
     * since a missing extra is null and the equalsIgnoreCase and isEmpty calls on them would
     * throw.
     */
    String attachment,attachment_type,nl_title,topic_body,posted_on;
     Toolbar toolbar;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_letter_view);
        toolbar = findViewById(R.id.lp_view_activity_toolbar);
        toolbar.setTitle("News Letter");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar has just installed the toolbar, so an action bar exists here;
        // requireNonNull would throw otherwise.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList =  new ArrayList<>();

        Intent intent = getIntent();
         student_nid =intent.getStringExtra("student_nid");
         nl_title =intent.getStringExtra("nl_title");
         topic_body =intent.getStringExtra("topic_body");
         posted_on =intent.getStringExtra("posted_on");
         attachment =intent.getStringExtra("attachment");
         attachment_type =intent.getStringExtra("attachment_type");


        Log.d("clickInterface", " fileName " + topic_body);
        // Makes onCreate wait for the child query to finish; an interruption is only printed, and
        // the screen still builds.
        try {
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        topicTitle = findViewById(R.id.topic_title);
        titleTv = findViewById(R.id.title_tv);
        posted_on_tv = findViewById(R.id.posted_on_tv);
        showAttachmentLayout = findViewById(R.id.show_attachment_layout);
        itemNameTv = findViewById(R.id.item_name_tv);
        image = findViewById(R.id.image);
        pdf = findViewById(R.id.pdf);
        download = findViewById(R.id.download);
        webView = findViewById(R.id.webView);
        SpannableStringBuilder str = new SpannableStringBuilder("Topic: ");
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        titleTv.setText(GetSentenceCase.capitalizeWords(nl_title));
        posted_on_tv.setText(posted_on);
        // The literal text "null" in any letter case counts as no body, and the WebView is hidden.
        if (!topic_body.equalsIgnoreCase("null")){
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            // An empty base URL and the text/html type render the body string as a page.
            webView.loadDataWithBaseURL("", topic_body, "text/html", "UTF-8", null);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
        }else {
            webView.setVisibility(View.GONE);
        }
        try {
            // Takes the part after the last slash and before the last dot; for
            // ".../docs/report.pdf" that is "report" and ".pdf". A name with no dot has no
            // extension.
            int dot = attachment.lastIndexOf('.') > attachment.lastIndexOf('/') ? attachment.lastIndexOf('.') : attachment.length();
            // A dot that sits only in a folder name is ignored: for "files.v2/readme" the last dot
            // comes before the last slash, so dot is the length, giving "readme" and an empty
            // extension.
            String fileNameWithoutExtension = attachment.substring(attachment.lastIndexOf('/') + 1, dot);
            String fileExtension = attachment.substring(dot);

            // Joining the two parts gives back exactly the text after the last slash, such as
            // "report.pdf".
            itemNameTv.setText(fileNameWithoutExtension+fileExtension);
        }catch (Exception e){
            // A null attachment throws above and is caught here, leaving the name view with its
            // layout text.
            e.printStackTrace();
        }
        // "file" in any letter case shows the PDF icon; every other value, including an empty
        // string, shows the image icon.
        if (attachment_type.equalsIgnoreCase("file")){
            pdf.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        }else {
            pdf.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
        }
        // An empty value or the literal "null" hides the whole attachment row, so the download
        // listener is attached only when there is something to fetch.
        if (!attachment.isEmpty() && !attachment.equalsIgnoreCase("null")){
            showAttachmentLayout.setVisibility(View.VISIBLE);
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recomputed at click time with the same split as above.
                    int dot = attachment.lastIndexOf('.') > attachment.lastIndexOf('/') ? attachment.lastIndexOf('.') : attachment.length();
                    String fileNameWithoutExtension = attachment.substring(attachment.lastIndexOf('/') + 1, dot);
                    String fileExtension = attachment.substring(dot);

                    // The attachment string itself is the URL, and its last path segment becomes
                    // the saved file name.
                    downloadFiles(attachment,fileNameWithoutExtension+fileExtension);
                }
            });
        }else {
            showAttachmentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Queues the file with the system DownloadManager and returns at once; the Request constructor
     * accepts only http and https URIs and throws for any other scheme. The file goes to the
     * public Downloads folder under fileName, over Wi-Fi or mobile data, with a notification that
     * stays after completion.
     */
    private void downloadFiles(String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName);
        // Runs on API 11 and above, where these notification settings exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        request.allowScanningByMediaScanner();
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|DownloadManager.Request.NETWORK_MOBILE);
        manager.enqueue(request);
        Log.d("clickInterface", " fileName " + fileName);
    }

    //inflate the menu bar to the app
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items go into the toolbar's own menu, and its click listener hands each item to
        // onOptionsItemSelected so both paths share one handler; the comment item is hidden on
        // this screen.
        toolbar.inflateMenu(R.menu.home_button);
        menu.findItem(R.id.menu_comment).setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    //selected code for menu items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home restarts the dashboard as the root of a cleared task, carrying the student details
        // loaded in onCreate. Comment opens PostCommentActivity with no extras. Any other item,
        // such as the up arrow, just closes this screen. Each branch finishes this activity and
        // reports the item as handled.
        if (item.getItemId() == R.id.menu_home) {
            //code for Home button menu
            Intent intent = new Intent(NewsLetterViewActivity.this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("student_name", studentName);
            intent.putExtra("student_class", studentClass);
            intent.putExtra("student_school", studentSchool);
            intent.putExtra("student_photo", studentPhoto);
            intent.putExtra("school_cover", schoolBanner);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.menu_comment) {
            //code for comment button menu
            Intent commentIntent = new Intent(NewsLetterViewActivity.this, PostCommentActivity.class);
            commentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            commentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(commentIntent);
            finish();
        } else
            finish();

        return true;
    }

    /**
     * The join makes the caller wait for the database query, but the field assignments are posted
     * to the main thread with runOnUiThread, so when this is called from onCreate they run only
     * after onCreate returns. The synchronized modifier locks this activity instance for the call.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            List<OnlyChildEntity> getChild = loginDao.getChildDetails(student_nid);
            runOnUiThread(() -> {
                // An empty result leaves the student fields untouched; only the first row is used
                // when there are several.
                if (getChild.size() != 0) {
                    studentName = getChild.get(0).getName();
                    studentClass = getChild.get(0).getStudentClass();
                    studentSchool = getChild.get(0).getSchoolName();
                    studentPhoto = getChild.get(0).getPhoto();
                    schoolBanner = getChild.get(0).getSchool_profile_cover();
                }
            });
        });

        thread.start();
        // join waits for the worker thread to end and throws InterruptedException if the waiting
        // thread is interrupted.
        thread.join();
    }

}
