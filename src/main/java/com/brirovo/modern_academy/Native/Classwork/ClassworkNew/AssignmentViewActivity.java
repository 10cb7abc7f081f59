/*
 * Shows one assignment from the values its launching Intent carries, and lets the student submit a
 * file for it. onCreate fills the text views, builds one attachment list from three
 * comma-separated extras, and keeps only the comments whose cw_nid matches this assignment. The
 * submit button opens a file picker, and onActivityResult hands the chosen Uri to uploadFile.
 * uploadFile reads the whole file into memory and posts it with the student's ids and credentials.
 * A successful upload marks the stored classwork row as submitted, returns RESULT_OK with the
 * cw_nid and closes the screen; a failure re-enables the button so the student can try again.
 */
package com.brirovo.modern_academy.Native.Classwork.ClassworkNew;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.DownloadFiles;
import com.brirovo.modern_academy.HttpConnection.Cons;
import com.brirovo.modern_academy.Native.Classwork.ClassworkViewRecyclerAdapter;
import com.brirovo.modern_academy.Native.Classwork.CommentModel;
import com.brirovo.modern_academy.Native.Classwork.CommentRecyclerViewAdapter;
import com.brirovo.modern_academy.Native.Classwork.Retrofit.ApiService;
import com.brirovo.modern_academy.Native.Classwork.Retrofit.ResponseStatus;
import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One assignment: its details, status, attachments (its own, the returned work, the answer key)
 * and comments. Submit picks a file and uploads it to the portal; on success the stored status is
 * updated and the list is told to reload.
 */
public class AssignmentViewActivity extends AppCompatActivity implements RecyclerViewClickInterface {

    /**
     * Request code for the file picker; onActivityResult acts only on results that carry this same
     * value.
     */
    private static final int PICK_FILE = 7;
    /**
     * Static, so it refers to the view of the most recently created instance of this screen; it is
     * shown only when at least one comment belongs to this assignment.
     */
    public static TextView commentTv;
    /**
     * Parallel lists: index i of attachmentList is a URL and index i of attachmentTypeList is its
     * type, and the position a tapped row reports indexes both. addAttachments appends to both
     * together, so their lengths stay equal.
     */
    private final List<String> attachmentList = new ArrayList<>();
    private final List<String> attachmentTypeList = new ArrayList<>();
    /**
     * Read once from the Intent in onCreate and sent unchanged with the upload; cw_nid also
     * selects the comments and keys the stored status update.
     */
    private String uid, student_nid, username, userpwd, cw_nid;
    private ProgressBar progressBar;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_view);
        Toolbar toolbar = findViewById(R.id.assignment_view_toolbar);
        toolbar.setTitle("Assignment");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        cw_nid = intent.getStringExtra("cw_nid");

        setText(R.id.title_tv, GetSentenceCase.capitalizeWords(intent.getStringExtra("title")));
        setText(R.id.subject_tv, intent.getStringExtra("subject"));
        setText(R.id.assignment_type_tv, GetSentenceCase.capitalizeWords(intent.getStringExtra("assignment_type")));
        setText(R.id.posted_on_tv, intent.getStringExtra("posted_on"));
        setText(R.id.due_date_tv, "Due " + intent.getStringExtra("assignment_due_date"));
        setText(R.id.detail_tv, intent.getStringExtra("detail"));
        // Comparing with "1".equals keeps a missing extra from failing: null, or any value other
        // than "1", shows "Not submitted".
        setText(R.id.status_tv, "1".equals(intent.getStringExtra("submit_status")) ? "Submitted" : "Not submitted");
        ((WebView) findViewById(R.id.webView)).loadDataWithBaseURL("", intent.getStringExtra("body"), "text/html", "UTF-8", null);

        // Order matters: the assignment's own files come first, then the returned work, then the
        // answer key, and the positions the adapter reports follow that order.
        addAttachments(intent.getStringExtra("attachment"), intent.getStringExtra("attachment_type"));
        addAttachments(intent.getStringExtra("return_attachment"), intent.getStringExtra("return_attachment_type"));
        addAttachments(intent.getStringExtra("answer_key"), intent.getStringExtra("answer_key_type"));
        RecyclerView attachments = findViewById(R.id.assignment_attachment_recycler_view);
        // This activity is passed as the click listener, so a tap on an attachment comes back
        // through clickInterface with the row's position.
        attachments.setAdapter(new ClassworkViewRecyclerAdapter(attachmentTypeList, attachmentList, this, this));

        commentTv = findViewById(R.id.comment);
        List<CommentModel> comments = new ArrayList<>();
        List<CommentModel> commentModelList = intent.getParcelableArrayListExtra("comment");
        // The extra holds comments for many assignments; only those whose cw_nid equals this one,
        // ignoring case, are kept.
        for (CommentModel commentModel : commentModelList) {
            if (cw_nid.equalsIgnoreCase(commentModel.getCw_nid())) {
                comments.add(commentModel);
            }
        }
        // The comment header disappears entirely when no comment matched, rather than showing over
        // an empty list.
        commentTv.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        ((RecyclerView) findViewById(R.id.comment_recycler_view)).setAdapter(new CommentRecyclerViewAdapter(comments, 1));

        progressBar = findViewById(R.id.submit_progress_bar);
        submitButton = findViewById(R.id.submit_button);
        submitButton.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_FILE));
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    //comma-separated files and their types; "null" is none
    private void addAttachments(String attachments, String types) {
        if (attachments != null && !attachments.equalsIgnoreCase("null") && !attachments.isEmpty()) {
            String[] typeArray = types.split(",");
            String[] attachmentArray = attachments.split(",");
            for (int i = 0; i < attachmentArray.length; i++) {
                attachmentList.add(attachmentArray[i]);
                // A file with no matching entry in the types string is typed "file". Example:
                // attachments "a.pdf,b.png" with types "pdf" add a.pdf as "pdf" and b.png as
                // "file".
                attachmentTypeList.add(i < typeArray.length ? typeArray[i] : "file");
            }
        }
    }

    @Override
    public void clickInterface(int position, int flag) {
        // The position indexes attachmentList as built in onCreate; the flag is not used here.
        String url = attachmentList.get(position);
        try {
            // The saved name is the last path segment of the URL, URL-decoded, so
            // ".../week%201.pdf" is saved as "week 1.pdf". Any exception, such as a bad escape in
            // the name, is only printed.
            new DownloadFiles().downloadFromUri(this, url, URLDecoder.decode(url.substring(url.lastIndexOf('/') + 1), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, is ignored and nothing is uploaded.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadFile(data.getData());
        }
    }

    /**
     * While the request is in flight the progress bar shows and the submit button is disabled, so
     * the same file cannot be sent twice.
     */
    private void uploadFile(Uri uri) {
        byte[] bytes;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each pass appends a
            // chunk of up to 8192 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (Exception e) {
            Toast.makeText(this, "Could not read the file", Toast.LENGTH_SHORT).show();
            return;
        }
        String type = getContentResolver().getType(uri);
        // When the provider reports no MIME type, the body is sent as application/octet-stream.
        RequestBody file = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), bytes);
        //answers come back on the main thread, whichever platform Retrofit takes this for
        ApiService apiService = new Retrofit.Builder().baseUrl(Cons.COMMUNITY_URL).callbackExecutor(ContextCompat.getMainExecutor(this))
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        progressBar.setVisibility(View.VISIBLE);
        // Re-enabled only in onFailure; on success the screen closes instead.
        submitButton.setEnabled(false);
        apiService.uploadMultiFile(uid, student_nid, username, userpwd, cw_nid, file).enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStatus> call, @NonNull Response<ResponseStatus> response) {
                progressBar.setVisibility(View.GONE);
                // A non-2xx HTTP answer is handled like a network failure, with the HTTP status
                // message as the error; the ResponseStatus body is not inspected.
                if (!response.isSuccessful()) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                // The status update runs on a separate thread, and join waits for it, so the row
                // already reads "1" when the caller receives the result and reloads its list.
                Thread thread = new Thread(() -> CoolgRoomDB.getDatabase(AssignmentViewActivity.this).classworkDao().updateStatus("1", cw_nid));
                thread.start();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Toast.makeText(AssignmentViewActivity.this, "Assignment submitted", Toast.LENGTH_SHORT).show();
                // The caller receives RESULT_OK with this assignment's cw_nid under the extra
                // "key".
                setResult(RESULT_OK, new Intent().putExtra("key", cw_nid));
                finish();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStatus> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                submitButton.setEnabled(true);
                Toast.makeText(AssignmentViewActivity.this, "Could not submit the assignment. Try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, closes the screen.
        finish();
        return true;
    }
}
