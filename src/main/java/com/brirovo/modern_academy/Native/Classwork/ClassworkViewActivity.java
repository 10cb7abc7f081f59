/*
 * Shows one classwork item passed in through Intent extras. onCreate fills the header views and a
 * WebView from the text extras, then splits the comma-separated attachment and type extras into
 * two parallel lists. setDataToAdapter hands those lists to ClassworkViewRecyclerAdapter, and the
 * comments whose cw_nid matches this item to CommentRecyclerViewAdapter. Tapping an attachment row
 * calls back into clickInterface, which turns the stored entry into a URL and a decoded file name
 * for DownloadManager. getDashboardThreadSafe reads the student's profile from Room so the home
 * menu item can pass it back to StudentDashboardActivity.
 */
package com.brirovo.modern_academy.Native.Classwork;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.Native.Diary.PostCommentActivity;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginDao;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.modern_academy.NetworkCheckerClass;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ClassworkViewActivity extends AppCompatActivity implements RecyclerViewClickInterface {
    Toolbar toolbar;
    private String student_nid;
    TextView assignmentTypeTv,date,title,detail,subject,detailConstTv;
    public TextView commentTv;
    RecyclerView recyclerView;
    WebView webView;
    /**
     * Parallel lists where index i of attachmentList pairs with index i of attachmentTypeList; the
     * adapter shows only as many rows as the shorter list has.
     */
    List<String> attachmentList,attachmentTypeList;
    public RecyclerView commentRecyclerView;
    String cw_nid;
    private CoolgRoomDB coolgRoomDB;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    /**
     * Filled from the first Room entity for student_nid and forwarded as extras when returning to
     * the dashboard; they stay null until the runnable posted by getDashboardThreadSafe has run.
     */
    private String studentName,studentClass,studentSchool,studentPhoto,schoolBanner;
    /**
     * commentModelList holds every comment from the Intent, while commentList keeps only those
     * whose cw_nid matches this item.
     */
    List<CommentModel> commentList,commentModelList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classwork_view);
        toolbar=findViewById(R.id.cw_view_activity_toolbar);
        toolbar.setTitle("Classwork");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        coolgRoomDB= CoolgRoomDB.getDatabase(this);
        loginDao=coolgRoomDB.loginDao();
        loginEntityParentList=new ArrayList<>();

        var intent=getIntent();
        student_nid=intent.getStringExtra("student_nid");
        var body=intent.getStringExtra("body");
        var titleIntent=intent.getStringExtra("title");
        var subjectIntent=intent.getStringExtra("subject");
        var assignmentType=intent.getStringExtra("assignment_type");
        var detailIntent=intent.getStringExtra("detail");
        var postedOn=intent.getStringExtra("posted_on");
        var attachment=intent.getStringExtra("attachment");
        var attachmentType=intent.getStringExtra("attachment_type");
        cw_nid=intent.getStringExtra("cw_nid");
        // Read as a parcelable list, so each element is rebuilt through CommentModel.CREATOR.
        commentModelList=intent.getParcelableArrayListExtra("comment");
        try {
            // The wait inside covers only the database query; the field assignments are posted
            // back to this same UI thread and happen later.
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        commentRecyclerView=findViewById(R.id.comment_recycler_view);
        commentList=new ArrayList<>();
        recyclerView=findViewById(R.id.cw_view_recycler_view);
        date=findViewById(R.id.posted_on_tv);
        title=findViewById(R.id.title_tv);
        detail=findViewById(R.id.detail_tv);
        detailConstTv=findViewById(R.id.detail_const);
        subject=findViewById(R.id.subject_tv);
        assignmentTypeTv=findViewById(R.id.assignment_type_tv);
        commentTv=findViewById(R.id.comment);
        webView=findViewById(R.id.webView);
        commentTv.setVisibility(View.GONE);
        detail.setVisibility(View.GONE);
        detailConstTv.setVisibility(View.GONE);
        attachmentList=new ArrayList<>();
        attachmentTypeList=new ArrayList<>();

        // An exception anywhere in this block, such as calling equalsIgnoreCase on a missing
        // extra, skips every later step in it, so the remaining views stay as the layout set them
        // and the attachment lists may stay empty.
        try {
            // A literal "null" string marks an absent value and is shown as "NA"; the comparison
            // ignores case.
            if (!detailIntent.equalsIgnoreCase("null"))
            {
                detail.setText(GetSentenceCase.capitalizeWords(detailIntent));

            }
            else
            {
                detail.setText("NA");
            }
            date.setText(postedOn);
            if (!titleIntent.equalsIgnoreCase("null")) {
                title.setText(GetSentenceCase.capitalizeWords(titleIntent));
            }
            else
            {
                title.setText("NA");
            }

            if (!assignmentType.equalsIgnoreCase("null")) {
                assignmentTypeTv.setText(GetSentenceCase.capitalizeWords(assignmentType));
            } else {
                assignmentTypeTv.setText("NA");
            }
            if (!subjectIntent.equalsIgnoreCase("null")) {
                subject.setText(subjectIntent);
            }
            else
            {
                subject.setText("NA");
            }

            // Initial zoom is given in percent and is set before loading so the HTML body opens at
            // that scale.
            webView.setInitialScale(165);
            if (!body.equalsIgnoreCase("null")) {
                webView.loadDataWithBaseURL("", body, "text/html", "UTF-8", null);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(true);
            } else {
                webView.setVisibility(View.GONE);
            }
            // The extras are comma-separated and may keep JSON brackets and quotes, so
            // ["a.pdf","b.jpg"] splits into ["a.pdf" and "b.jpg"]; those characters are stripped
            // later where each entry is used.
            String[] myAttach = attachment.split(",");
            String[] type = attachmentType.split(",");
            for (String myAtta : myAttach) {
                attachmentList.add(myAtta);
                Log.d("NoticeViewActivitys", "attachment = " + attachmentList.size());
            }
            for (String myA : type) {
                Log.d("NoticeViewActivitys", "myAttachmentList = " + myA);
                attachmentTypeList.add(myA);
                Log.d("NoticeViewActivitys", "attachmentType = " + attachmentTypeList.size());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Runs even when the block above threw, so both adapters are always set, possibly with
        // empty attachment lists.
        setDataToAdapter();

    }

    private void setDataToAdapter() {
        // The activity is passed both as the click callback and as the Context.
        ClassworkViewRecyclerAdapter classworkViewRecyclerAdapter=new ClassworkViewRecyclerAdapter(attachmentTypeList,attachmentList,ClassworkViewActivity.this,this);
        recyclerView.setAdapter(classworkViewRecyclerAdapter);
        // Matching ignores case, so with three comments of which one has this cw_nid, one row is
        // shown.
        for (CommentModel cModel:commentModelList) {
            if (cw_nid.equalsIgnoreCase(cModel.getCw_nid()))
            {
                commentList.add(cModel);
            }
        }
        CommentRecyclerViewAdapter commentRecyclerViewAdapter=new CommentRecyclerViewAdapter(commentList,0);
        commentRecyclerView.setAdapter(commentRecyclerViewAdapter);
    }

    @Override
    public void clickInterface(int position, int i)
    {
        // position comes from the attachment adapter and indexes attachmentList; the second
        // argument is not used here.
        var nameOfAttachment=attachmentList.get(position);
        Log.d("clickInterface"," nameOfAttachment "+nameOfAttachment);
        // Strips the quotes and brackets left by the comma split, so ["/files/a.pdf" becomes
        // /files/a.pdf.
        var nameOfAt=nameOfAttachment.replace("\"","").replace(
                "[", "").replace("]", "");
        Log.d("clickInterface"," nameOfAttachment 22 "+nameOfAt);
        // A name with no '.' after the last '/' has no extension.
        var dot = nameOfAt.lastIndexOf('.') > nameOfAt.lastIndexOf('/') ? nameOfAt.lastIndexOf('.') : nameOfAt.length();
        // Trace: for /files/My%20Notes.pdf the last '/' is at 6 and dot is 17, giving fileName
        // My%20Notes and ext .pdf; for /v1.2/readme the '.' comes before the last '/', so ext is
        // empty and fileName is readme.
        var fileName=nameOfAt.substring(nameOfAt.lastIndexOf('/') + 1, dot);
        var ext = nameOfAt.substring(dot);
        if (NetworkCheckerClass.isNetworkConnected(ClassworkViewActivity.this)) {
            // Stays "null" only if decoding throws; otherwise it is the percent-decoded name, such
            // as My Notes.pdf, used as both the download title and the saved file name.
            var fileNameWithExt="null";
            try {
                fileNameWithExt= URLDecoder.decode(fileName+ext, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The URL passed on is the stripped but still percent-encoded entry.
            downloadFiles(nameOfAt, fileNameWithExt);

        } else {
            Toast.makeText(ClassworkViewActivity.this, "Please Check your Internet Connection to Download the File.", Toast.LENGTH_SHORT).show();
        }
        Log.d("clickInterface", " nameOfAttachment " + fileName + "  position =  " + position);
    }


    /**
     * Enqueues a system download and returns at once; DownloadManager does the transfer over
     * mobile or Wi-Fi, shows a notification while it runs and after it completes, and saves the
     * file in the public Downloads folder under fileName.
     */
    private void downloadFiles(String nameOfAttachment, String fileName) {
        // Start downloading your file.
        //set Uri
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(nameOfAttachment)).setTitle(fileName);// Title of the Download Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            // Visibility of the download Notification
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);// Uri of the destination file

        DownloadManager downloadmanager = (DownloadManager) ClassworkViewActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
        request.allowScanningByMediaScanner();
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        downloadmanager.enqueue(request);  // enqueue puts the download request in the queue.

        Log.d("clickInterface", " fileName " + fileName);
    }

    @Override
   public boolean onCreateOptionsMenu(Menu menu) {
        // Items are inflated into the toolbar and its clicks are routed to onOptionsItemSelected,
        // so both paths share one handler; the comment item is hidden.
        toolbar.inflateMenu(R.menu.home_button);
        menu.findItem(R.id.menu_comment).setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        ///Go BAck To Dashboard
        if (item.getItemId() == R.id.menu_home)
        {
            // Clearing the task leaves the dashboard as the only screen; the student extras are
            // null if Room returned no entity or the posted runnable has not yet run.
            var sendIntent=new Intent(ClassworkViewActivity.this, StudentDashboardActivity.class);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            sendIntent.putExtra("student_nid",student_nid);
            sendIntent.putExtra("student_name",studentName);
            sendIntent.putExtra("student_class",studentClass);
            sendIntent.putExtra("student_school",studentSchool);
            sendIntent.putExtra("student_photo",studentPhoto);
            sendIntent.putExtra("school_cover",schoolBanner);
            startActivity(sendIntent);
            finish();
        }
        else if (item.getItemId() == R.id.menu_comment)
        {
            // Opens PostCommentActivity without extras and closes this screen.
            var commentIntent=new Intent(ClassworkViewActivity.this, PostCommentActivity.class);
            commentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            commentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(commentIntent);
            finish();
        }
        else
        {
            // Any other item, including the up arrow enabled in onCreate, just closes this screen.
            finish();
        }
        return true;
    }
    /**
     * Only the first entity returned for the student is read.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        // The query runs off the UI thread and join blocks onCreate until it finishes, but the
        // fields are set by a runnable posted to the UI thread, which can run only after onCreate
        // returns.
        Thread thread = new Thread(() -> {
            var entities = loginDao.getChildDetails(student_nid);
            runOnUiThread(() -> {
                // An empty result leaves all five fields null.
                if (entities.size() != 0) {
                    studentName=entities.get(0).getName();
                    studentClass=entities.get(0).getStudentClass();
                    studentSchool=entities.get(0).getSchoolName();
                    studentPhoto=entities.get(0).getPhoto();
                    schoolBanner=entities.get(0).getSchool_profile_cover();

                }
            });
        });

        thread.start();
        thread.join();

    }
}
