/*
 * Shows one diary entry passed in through intent extras: its HTML body in a WebView, an optional
 * attachment to download, and a list of comments. It can also read the body aloud in English, or
 * in Hindi or Kannada after on-device translation. Comments are read first from the local Room
 * database; if none are stored, the activity fetches them from the community server with Volley,
 * saves them and reloads the list from Room. Pull-to-refresh sends the stored comment timestamp
 * the DAO returns for the student, so the server can answer with only the comments after it.
 * Database work runs on short worker threads that the caller joins, with view updates posted back
 * to the UI thread, and the speech engine and translators are released in onDestroy.
 */
package com.brirovo.modern_academy.Native.Diary;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brirovo.modern_academy.DownloadFiles;
import com.brirovo.modern_academy.HttpConnection.Cons;
import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginDao;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.modern_academy.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RecyclerViewClickInterface so the comment adapter can report a tapped row back here,
 * where clickInterface downloads that comment's attached file.
 */
public class DiaryViewActivity extends AppCompatActivity implements RecyclerViewClickInterface {
    private TextView diaryTitle, commentTv, postedOn, dueDate, dueDateConst, textViewAttachmentDownload;
    private RelativeLayout downloadRl;
    private CardView writeCommentCard, postCommentCard,descriptionTvCardView,attachedFileCardView;
    private Toolbar toolbar;
    private WebView webView;
    private RecyclerView recyclerView;
    private ImageView imageView;
    private DownloadFiles downloadFiles;
    /**
     * Values copied from the launching intent's extras in getAllIntents, where the literal text
     * null or an empty string marks an absent value. The student fields are filled later from
     * Room, and timeStamp holds the last value read by getCommentTimeStamp.
     */
    private String diaryResponse, due_date, attachment_url, attachment_type,
            diary_title, posted_on, diary_body, responseOptions, commentAttachment, studentNid, studentName,
            studentClass, studentPhoto, studentSchool, userName, userpwd, uid, diaryNid, schoolBanner,timeStamp;

    private SwipeRefreshLayout swipeRefreshLayout;
    private List<LoginEntityParent> loginEntityParentList;
    /**
     * Backs the comment adapter. clickInterface indexes it by row position, so it must be the same
     * list the current adapter was built with. It is replaced by the DAO result on each Room
     * reload and appended to by getResponse.
     */
    private List<CommentEntity> commentEntityList;
    private LoginDao loginDao;
    private CommentDao commentDao;
    private DiaryCommentRecyclerAdapter diaryCommentRecyclerAdapter;
    private CoolgRoomDB coolgRoomDB;
    private String student_nid;
    private MenuItem menuItemSpeak, menuItemSpeakOff;
    /**
     * Parameters for the legacy TextToSpeech.speak overload; the utterance id is what makes the
     * progress listener's onDone fire and reset the menu items.
     */
    private HashMap<String, String> myHash;
    private TextToSpeech textToSpeech;
    /**
     * Each is created on first use, reused for later requests and closed in onDestroy.
     */
    private Translator englishHindiTranslator, englishKannadaTranslator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_view);
        //RoomDb Method
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        loginDao = coolgRoomDB.loginDao();
        commentDao = coolgRoomDB.commentDao();

        loginEntityParentList = new ArrayList<>();

        commentEntityList = new ArrayList<>();
        commentEntityList.clear();

        // The engine is created first so its asynchronous init can run while the rest loads.
        // findAllId and getAllIntents must come before the loads below, which read the view fields
        // and studentNid, diaryNid and uid.
        ttsFunction();
        findAllId();

        getAllIntents();

        // Both calls block onCreate until their Room queries end. The view updates they post with
        // runOnUiThread run only after onCreate returns, so the student fields and the comment
        // list are not yet set while the rest of onCreate runs.
        try {
            getDashboardThreadSafe();
            getDiaryCommentThreadSafe(diaryNid, studentNid, true);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        setIntentDataToView();
        setOnClickListeners();
    }

    private void setOnClickListeners() {
        downloadRl.setOnClickListener(v -> {

            //get File Name Using Download Url
            String downloadUrl = attachment_url;
            // Takes the text after the last slash, e.g. a/b/report.pdf gives report.pdf; a value
            // with no slash gives the whole string, since lastIndexOf returns -1 and -1 + 1 is 0.
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
            downloadFileFromUri(attachment_url, fileName);
        });

        writeCommentCard.setOnClickListener(v -> {
            moveToCommentActivity();
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            //for check new comment is available or not check only timeStamp
            commentEntityList.clear();
            recyclerView.setVisibility(View.GONE);
            try {
                // The response handlers in getComment stop the spinner; this catch only covers an
                // interrupted join.
                getCommentTimeStamp(studentNid);
            } catch (InterruptedException e) {
                e.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Opens the same comment screen as moveToCommentActivity and the menu_comment item,
        // passing the credentials and the diary's response settings.
        postCommentCard.setOnClickListener(v -> {
            Intent intent = new Intent(this, PostCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("username", userName);
            intent.putExtra("userpwd", userpwd);
            intent.putExtra("uid", uid);
            intent.putExtra("student_nid", studentNid);
            intent.putExtra("diary_nid", diaryNid);
            intent.putExtra("comment_attachment", commentAttachment);
            intent.putExtra("response", diaryResponse);
            intent.putExtra("response_options", responseOptions);
            startActivity(intent);
        });
    }

    private void findAllId() {
        toolbar = findViewById(R.id.diary_view_activity_toolbar);
        toolbar.setTitle("Diary");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Shows the up arrow; its click reaches onOptionsItemSelected and falls to the final else,
        // which finishes the activity.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        diaryTitle = findViewById(R.id.diary_title);
        commentTv = findViewById(R.id.comment_tv);
        postedOn = findViewById(R.id.posted_on);
        dueDate = findViewById(R.id.due_date);
        dueDateConst = findViewById(R.id.due_date_const);
        textViewAttachmentDownload = findViewById(R.id.item_name_tv);

        imageView = findViewById(R.id.image);
        webView = findViewById(R.id.diary_view_webview);
        descriptionTvCardView = findViewById(R.id.description_card);
        attachedFileCardView = findViewById(R.id.attached_file_card);
        postCommentCard = findViewById(R.id.post_comment_card);
        downloadRl = findViewById(R.id.downloadRl);
        writeCommentCard = findViewById(R.id.write_comment_card);
        recyclerView = findViewById(R.id.recycle_view);

        swipeRefreshLayout = findViewById(R.id.dv_refresh_layout);
    }

    /**
     * Reads every extra this screen needs without checking any of them. setIntentDataToView calls
     * equalsIgnoreCase on the diary fields, so the launcher must supply them, using null text or
     * an empty string for absent values.
     */
    private void getAllIntents() {
        Intent intent = getIntent();
        diary_title = intent.getStringExtra("diary_title");
        posted_on = intent.getStringExtra("posted_on");
        due_date = intent.getStringExtra("due_date");
        diary_body = intent.getStringExtra("diary_body");
        attachment_url = intent.getStringExtra("attachment_url");
        attachment_type = intent.getStringExtra("attachment_type");
        diaryResponse = intent.getStringExtra("response");
        responseOptions = intent.getStringExtra("response_options");

        userName = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        studentNid = intent.getStringExtra("student_nid");
        diaryNid = intent.getStringExtra("diary_nid");
        commentAttachment = intent.getStringExtra("comment_attachment");
    }

    private void setIntentDataToView() {
        //check if value exist or not
        if (!diary_title.equalsIgnoreCase("null") && !diary_title.equalsIgnoreCase("")) {
            diaryTitle.setText(diary_title);
        } else {
            diaryTitle.setText(R.string.N_A);
        }

        if (!posted_on.equalsIgnoreCase("null") && !posted_on.equalsIgnoreCase("")) {
            postedOn.setText(posted_on);
        } else {
            postedOn.setText(R.string.N_A);
        }

        // Without a due date, both the value and its label are hidden instead of showing N/A.
        if (!due_date.equalsIgnoreCase("null") && !due_date.equalsIgnoreCase("")) {
            dueDate.setText(due_date);
        } else {
            dueDate.setVisibility(View.GONE);
            dueDateConst.setVisibility(View.GONE);
        }

        if (!attachment_url.equalsIgnoreCase("null") && !attachment_url.equalsIgnoreCase("")) {
            //get File Name Using Download Url
            textViewAttachmentDownload.setText(attachment_url.substring(attachment_url.lastIndexOf('/') + 1));
        }
        // The attachment card's visibility depends only on attachment_type. The type image picks
        // the image icon and any other non-empty type picks the generic file icon, even when
        // attachment_url is absent.
        if (!attachment_type.equalsIgnoreCase("null") && !attachment_type.equalsIgnoreCase("")) {
            if (attachment_type.equalsIgnoreCase("image")) {
                imageView.setImageResource(R.drawable.image);
            } else {
                imageView.setImageResource(R.drawable.file);
            }
        } else {
            //hide MediaCardView
            attachedFileCardView.setVisibility(View.GONE);
        }

        if (!diary_body.equalsIgnoreCase("null") && !diary_body.equalsIgnoreCase("")) {
            // The body is loaded as an HTML string rather than from a URL; 165 sets the starting
            // zoom to 165 percent.
            webView.setInitialScale(165);
            webView.loadDataWithBaseURL(null, diary_body, "text/HTMl", "UTF-8", null);
            //enable zooming in webView
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().getDefaultFontSize();
        } else {
            //hide Description cardView
            descriptionTvCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new DownloadFiles for each request and hands it the activity as context.
     */
    private void downloadFileFromUri(String uri, String fileName) {
        downloadFiles = new DownloadFiles();
        downloadFiles.downloadFromUri(this, uri, fileName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbar.inflateMenu(R.menu.home_button);
        MenuItem menuItem = menu.findItem(R.id.menu_comment);
        menuItem.setVisible(true);

        menuItemSpeak = menu.findItem(R.id.speak);
        menuItemSpeak.setVisible(true);

        menuItemSpeakOff = menu.findItem(R.id.speak_off);

        // The speak and speak-off listeners swap which of the two items is visible, so tapping one
        // shows the other; both return true, which consumes the click.
        menuItemSpeak.setOnMenuItemClickListener(item -> {
            selectLanguageToSpeak();
            menuItemSpeak.setVisible(false);
            menuItemSpeakOff.setVisible(true);
            return true;
        });
        menuItemSpeakOff.setOnMenuItemClickListener(item -> {
            textToSpeech.stop();
            menuItemSpeakOff.setVisible(false);
            menuItemSpeak.setVisible(true);
            return true;
        });

        // Routes the other toolbar item clicks through onOptionsItemSelected, the same handler the
        // action bar uses.
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns to the dashboard as a fresh task, carrying the student details loaded from Room;
        // they stay null if no child row matched studentNid.
        if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent(this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("student_nid", studentNid);
            intent.putExtra("student_name", studentName);
            intent.putExtra("student_class", studentClass);
            intent.putExtra("student_school", studentSchool);
            intent.putExtra("student_photo", studentPhoto);
            intent.putExtra("school_cover", schoolBanner);
            startActivity(intent);

            finish();
        } else if (item.getItemId() == R.id.menu_comment) {
            Intent intent = new Intent(this, PostCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("username", userName);
            intent.putExtra("userpwd", userpwd);
            intent.putExtra("uid", uid);
            intent.putExtra("student_nid", studentNid);
            intent.putExtra("diary_nid", diaryNid);
            intent.putExtra("comment_attachment", commentAttachment);
            intent.putExtra("response", diaryResponse);
            intent.putExtra("response_options", responseOptions);
            startActivity(intent);
        } else if (item.getItemId() == R.id.speak) {
            selectLanguageToSpeak();
        } else if (item.getItemId() == R.id.speak_off) {
            textToSpeech.stop();
        } else {
            finish();
        }

        return true;
    }

    private void moveToCommentActivity() {
        Intent intent = new Intent(this, PostCommentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("username", userName);
        intent.putExtra("userpwd", userpwd);
        intent.putExtra("uid", uid);
        intent.putExtra("student_nid", studentNid);
        intent.putExtra("diary_nid", diaryNid);
        intent.putExtra("comment_attachment", commentAttachment);
        intent.putExtra("response", diaryResponse);
        intent.putExtra("response_options", responseOptions);
        startActivity(intent);
    }

    //get Child Details From RoomDb Using student nid
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        // The worker reads the child rows and the join makes the caller wait for it. The field
        // assignments are posted to the UI thread, so they take effect only after the caller's
        // current UI work ends. Only the first row is used, and an empty result leaves the fields
        // unchanged.
        Thread t1 = new Thread(() -> {
            List<OnlyChildEntity> onlyChildEntityList = loginDao.getChildDetails(studentNid);
            runOnUiThread(() -> {
                if (onlyChildEntityList.size() != 0) {
                    studentName = onlyChildEntityList.get(0).getName();
                    studentClass = onlyChildEntityList.get(0).getStudentClass();
                    studentSchool = onlyChildEntityList.get(0).getSchoolName();
                    studentPhoto = onlyChildEntityList.get(0).getPhoto();
                    schoolBanner = onlyChildEntityList.get(0).getSchool_profile_cover();
                }
            });
        });
        t1.start();
        t1.join();
    }

    //get diary comment List from roomDB, or from the server if none is stored and fetchWhenEmpty
    private synchronized void getDiaryCommentThreadSafe(String diaryNid, String studentNid, boolean fetchWhenEmpty) throws InterruptedException {
        // The flag prevents a loop. onCreate passes true, so an empty database triggers a server
        // fetch. Every call made after a fetch passes false, so an empty server reply and an empty
        // database end with nothing shown instead of another fetch.
        Thread t1 = new Thread(() -> {
            // Empties the list the current adapter holds before the field is pointed at the list
            // the DAO returns.
            commentEntityList.clear();
            commentEntityList = commentDao.getDiaryComment(diaryNid, studentNid);
            runOnUiThread(() -> {
                // A non-empty result gets a new adapter over that very list, which keeps
                // clickInterface positions matched to the rows shown.
                if (commentEntityList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    diaryCommentRecyclerAdapter = new DiaryCommentRecyclerAdapter(commentEntityList, this);
                    recyclerView.setAdapter(diaryCommentRecyclerAdapter);
                } else if (fetchWhenEmpty) {
                    // Same endpoint as the refresh path but without a timestamp parameter; the
                    // password is URL-encoded as UTF-8 before it is appended.
                    getComment(Cons.COMMUNITY_URL + "getcomment/" + uid + "/" + studentNid + "/" + diaryNid + "?username=" + userName + "&password=" + Uri.encode(userpwd, "utf-8"));
                }
            });
        });
        t1.start();
        t1.join();
    }

    private void getComment(String url) {
        // Volley delivers both listeners on the UI thread, so they can touch views and call the
        // Room helpers, which start and join their own workers.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only the exact text [] counts as empty here; any other body, including an array
                // with spaces inside, goes to getResponse to be parsed.
                if (!response.equalsIgnoreCase("[]")) {
                    getResponse(response);
                } else {
                    try {
                        getDiaryCommentThreadSafe(diaryNid, studentNid, false);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                //a failed refresh shows the stored comments again
                try {
                    getDiaryCommentThreadSafe(diaryNid, studentNid, false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // Each call builds its own queue and stops it once this request finishes.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        int socketTime = 20000;
        // The timeout starts at 20000 ms with up to 2 retries. With the default backoff multiplier
        // of 1, each retry doubles the timeout, so the attempts wait 20000, 40000 and 80000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTime, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

    /**
     * Blocks the caller until the insert completes, so the Room reload that getResponse runs next
     * sees the new rows.
     */
    private synchronized void insertDiaryCommentThreadSafe(List<CommentEntity> commentEntityList) throws InterruptedException {
        Thread t1 = new Thread(() -> {
            commentDao.insertDiaryComment(commentEntityList);
        });
        t1.start();
        t1.join();
    }

    //Get timeStamp from room DB for new comment
    private synchronized void getCommentTimeStamp(String studentNid) throws InterruptedException {
        // Reads the stored comment timestamp on a worker, then posts the fetch to the UI thread.
        // The DAO query is keyed by student only, not by diary. An exception here is printed and
        // no request is sent.
        Thread t1 = new Thread(() -> {
            try {
                CommentEntity latest = commentDao.getTimeStamp(studentNid);
                //with no comment stored, timestamp=null asks for all of them
                timeStamp = latest == null ? null : latest.getTimestamp();
                runOnUiThread(() -> {
                    // String concatenation turns a null timeStamp into the text null, giving
                    // &timestamp=null; a stored value such as 1700 gives &timestamp=1700.
                    getComment(Cons.COMMUNITY_URL + "getcomment/" + uid + "/" + studentNid + "/" + diaryNid + "?username=" + userName + "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        t1.start();
        t1.join();
    }


    /**
     * Appends one CommentEntity per array element to commentEntityList, shows them, stores them in
     * Room and then reloads from Room, which replaces commentEntityList with every stored comment
     * for this diary and student.
     */
    private void getResponse(String response) {
        String nid, cid, body, posted_on, pcommid, timestamp, file, filename, author;

        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each missing key becomes the literal text null rather than a Java null, matching
                // the absent-value marker used for the intent extras.
                if (jsonObject.has("nid")) {
                    nid = jsonObject.getString("nid");
                } else {
                    nid = "null";
                }
                if (jsonObject.has("cid")) {
                    cid = jsonObject.getString("cid");
                } else {
                    cid = "null";
                }
                if (jsonObject.has("body")) {
                    body = jsonObject.getString("body");
                } else {
                    body = "null";
                }
                if (jsonObject.has("posted_on")) {
                    posted_on = jsonObject.getString("posted_on");
                } else {
                    posted_on = "null";
                }
                if (jsonObject.has("pcommid")) {
                    pcommid = jsonObject.getString("pcommid");
                } else {
                    pcommid = "null";
                }
                if (jsonObject.has("timestamp")) {
                    timestamp = jsonObject.getString("timestamp");
                } else {
                    timestamp = "null";
                }
                if (jsonObject.has("file")) {
                    file = jsonObject.getString("file");
                } else {
                    file = "null";
                }
                if (jsonObject.has("filename")) {
                    filename = jsonObject.getString("filename");
                } else {
                    filename = "null";
                }
                if (jsonObject.has("author")) {
                    author = jsonObject.getString("author");
                } else {
                    author = "null";
                }
                // this key overrides "author" when present
                if (jsonObject.has("commenter")) {
                    author = jsonObject.getString("commenter");
                }
                //set into model Class
                CommentEntity commentEntity = new CommentEntity(studentNid, nid, cid, body, posted_on, pcommid, timestamp, file, filename, author);
                commentEntityList.add(commentEntity);
            }
            //set value to RecyclerAdapter
            diaryCommentRecyclerAdapter = new DiaryCommentRecyclerAdapter(commentEntityList, this);
            recyclerView.setAdapter(diaryCommentRecyclerAdapter);
            insertDiaryCommentThreadSafe(commentEntityList);
            Log.d("LISTVALUE", "size = " + commentEntityList.size());
            getDiaryCommentThreadSafe(diaryNid, studentNid, false);
            swipeRefreshLayout.setRefreshing(false);
        } catch (JSONException | InterruptedException e) {
            e.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void clickInterface(int position, int value) {
        // position comes from the adapter and indexes commentEntityList, the list that adapter was
        // built on; the file URL and name come straight from that comment.
        CommentEntity commentEntity = commentEntityList.get(position);
        String filename = commentEntity.getFilename();
        String fileUrl = commentEntity.getFile();
        downloadFileFromUri(fileUrl, filename);
    }

    private void speakEnglish() {
        myHash = new HashMap<String, String>();
        myHash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
        // Html.fromHtml strips the markup, so only the plain text of the body is spoken.
        String englishText = String.valueOf(Html.fromHtml(diary_body));
        // QUEUE_FLUSH drops anything already queued or speaking; the return value is SUCCESS or
        // ERROR and is only logged.
        int i = textToSpeech.speak(englishText, TextToSpeech.QUEUE_FLUSH, myHash);
        Log.d("SPEECHTTTT", " i = " + i);
    }

    private void translateToHindi() {
        TranslatorOptions englishHindiTranslatorOptions =
                new TranslatorOptions.Builder()
                        .setSourceLanguage(TranslateLanguage.ENGLISH)
                        .setTargetLanguage(TranslateLanguage.HINDI)
                        .build();
        // The options are built on every call but used only the first time, when the client is
        // created.
        if (englishHindiTranslator == null) {
            englishHindiTranslator = Translation.getClient(englishHindiTranslatorOptions);
        }

        // The Task listeners run on the main thread, and translation starts only after the model
        // is present; a download failure shows a toast.
        englishHindiTranslator.downloadModelIfNeeded()
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void v) {
                                // Model downloaded successfully. Okay to start translating.
                                translateLanguageToHindi();
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Toast.makeText(DiaryViewActivity.this, "Fail to download module.", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    private void translateLanguageToHindi() {
        String diaryText = String.valueOf(Html.fromHtml(diary_body));
        myHash = new HashMap<String, String>();
        myHash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
        // The translated text replaces any current speech. On failure, the menu goes back to
        // showing the speak item.
        englishHindiTranslator.translate(diaryText)
                .addOnSuccessListener(
                        new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(@NonNull String translatedText) {
                                textToSpeech.speak(translatedText, TextToSpeech.QUEUE_FLUSH, myHash);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Toast.makeText(DiaryViewActivity.this, "Fail to translate.", Toast.LENGTH_SHORT).show();
                                menuItemSpeakOff.setVisible(false);
                                menuItemSpeak.setVisible(true);
                            }
                        });
    }

    private void translateToKannada() {
        TranslatorOptions englishKannadaTranslatorOptions =
                new TranslatorOptions.Builder()
                        .setSourceLanguage(TranslateLanguage.ENGLISH)
                        .setTargetLanguage(TranslateLanguage.KANNADA)
                        .build();
        // Works like the Hindi path, with Kannada as the target and its own cached client.
        if (englishKannadaTranslator == null) {
            englishKannadaTranslator = Translation.getClient(englishKannadaTranslatorOptions);
        }

        englishKannadaTranslator.downloadModelIfNeeded()
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void v) {
                                // Model downloaded successfully. Okay to start translating.
                                translateLanguageToKannada();
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Toast.makeText(DiaryViewActivity.this, "Fail to download module.", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    private void translateLanguageToKannada() {
        myHash = new HashMap<String, String>();
        myHash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
        String diaryText = String.valueOf(Html.fromHtml(diary_body));
        // Same flow as translateLanguageToHindi, using the Kannada client.
        englishKannadaTranslator.translate(diaryText)
                .addOnSuccessListener(
                        new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(@NonNull String translatedText) {
                                textToSpeech.speak(translatedText, TextToSpeech.QUEUE_FLUSH, myHash);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Toast.makeText(DiaryViewActivity.this, "Fail to translate.", Toast.LENGTH_SHORT).show();
                                menuItemSpeakOff.setVisible(false);
                                menuItemSpeak.setVisible(true);
                            }
                        });
    }

    private void ttsFunction() {
        // Initialisation is asynchronous. The language, the rate and the progress listener are
        // applied only when onInit reports SUCCESS; on any other status none of them are set.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(new Locale("en", "IN"));
                    // 0.9 is slightly slower than the normal rate of 1.0.
                    textToSpeech.setSpeechRate(0.9f);
                    textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String s) {
                            Log.d("setOnUtteranceProgress", "onStart = " + s);
                        }

                        @Override
                        public void onDone(String s) {
                            Log.d("setOnUtteranceProgress", "onDone = " + s);

                            // onDone arrives on a speech-engine thread, so the menu swap is posted
                            // to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    menuItemSpeakOff.setVisible(false);
                                    menuItemSpeak.setVisible(true);
                                }
                            });

                        }

                        @Override
                        public void onError(String s) {
                            Log.d("setOnUtteranceProgress", "onError = " + s);
                        }
                    });
                }
            }
        });
    }

    /**
     * The list can't be dismissed without choosing an item. Cancel restores the speak item that
     * the speak listener hid before opening this dialog.
     */
    private void selectLanguageToSpeak() {
        final CharSequence[] items = {"English", "Hindi", "Kannada", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Tap to Listen in Desired Language");

        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("English")) {
                speakEnglish();
                dialog.dismiss();
            } else if (items[item].equals("Hindi")) {
                //translate english to Hindi
                Thread t1 = new Thread(this::translateToHindi);
                t1.start();
                try {
                    t1.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            } else if (items[item].equals("Kannada")) {
                //translate english to Kannada
                Thread t2 = new Thread(this::translateToKannada);
                t2.start();
                try {
                    t2.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            } else {
                dialog.dismiss();
                menuItemSpeak.setVisible(true);
                menuItemSpeakOff.setVisible(false);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops speech when the screen leaves view; the engine stays alive in case the screen
        // returns.
        textToSpeech.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown releases the speech engine. Each translator that was created is closed, and a
        // translator never used is still null and is skipped.
        textToSpeech.shutdown();
        if (englishHindiTranslator != null) {
            englishHindiTranslator.close();
        }
        if (englishKannadaTranslator != null) {
            englishKannadaTranslator.close();
        }
    }
}
