/*
 * Collects a comment and, optionally, one of the entry's response options, then sends both in one
 * Volley POST. The Intent's credentials and ids go along as form fields. The radio buttons are
 * built at runtime from the response_options extra. The post button stays disabled while the
 * request is pending; an error enables it again, and success closes the screen.
 */
package com.brirovo.modern_academy.Native.Diary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brirovo.modern_academy.HttpConnection.Cons;
import com.brirovo.modern_academy.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Writes a comment on a diary entry, with a response when the entry offers options, and posts it
 * to the portal; on success the entry shows again.
 */
public class PostCommentActivity extends AppCompatActivity {

    private EditText commentEt;
    private RadioGroup responseGroup;
    private ProgressBar progressBar;
    private Button postButton;
    /**
     * response holds the entry's current response from the Intent, and it is sent when no radio
     * button is checked.
     */
    private String username, userpwd, uid, studentNid, diaryNid, response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_comment);
        Toolbar toolbar = findViewById(R.id.post_comment_toolbar);
        toolbar.setTitle("Comment");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        commentEt = findViewById(R.id.comment_et);
        responseGroup = findViewById(R.id.response_group);
        progressBar = findViewById(R.id.post_progress_bar);
        postButton = findViewById(R.id.post_button);

        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        studentNid = intent.getStringExtra("student_nid");
        diaryNid = intent.getStringExtra("diary_nid");
        response = intent.getStringExtra("response");
        String responseOptions = intent.getStringExtra("response_options");

        //the entry's response options, comma-separated, become the choices
        if (responseOptions != null && !responseOptions.equalsIgnoreCase("null") && !responseOptions.isEmpty()) {
            // For example, "Yes, No ,Maybe" gives three buttons labelled Yes, No and Maybe. An
            // empty piece, as in "Yes,,No", still adds a button with blank text.
            for (String option : responseOptions.split(",")) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(option.trim());
                // The buttons get no id here; the RadioGroup assigns one as each button is added,
                // and that id is what getCheckedRadioButtonId later returns.
                responseGroup.addView(radioButton);
            }
        } else {
            responseGroup.setVisibility(View.GONE);
        }

        postButton.setOnClickListener(v -> postComment());
    }

    private void postComment() {
        // Whitespace-only input counts as empty and stops before any request is sent.
        String comment = commentEt.getText().toString().trim();
        if (comment.isEmpty()) {
            Toast.makeText(this, "Write a comment first", Toast.LENGTH_SHORT).show();
            return;
        }
        // With nothing checked, the id is -1 and findViewById returns null, so the Intent's
        // response is sent unchanged.
        RadioButton chosen = findViewById(responseGroup.getCheckedRadioButtonId());
        String chosenResponse = chosen != null ? chosen.getText().toString() : response;

        progressBar.setVisibility(View.VISIBLE);
        // Disabled so that repeated taps cannot send the comment twice while waiting; only the
        // error path enables it again.
        postButton.setEnabled(false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Cons.POST_DIARY_COMMENT, answer -> {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Comment posted", Toast.LENGTH_SHORT).show();
            finish();
        }, error -> {
            progressBar.setVisibility(View.GONE);
            postButton.setEnabled(true);
            Toast.makeText(this, "Could not post the comment. Try again.", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as a form-encoded body; a null response is sent as an
                // empty string.
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                params.put("password", userpwd);
                params.put("uid", uid);
                params.put("student_nid", studentNid);
                params.put("diary_nid", diaryNid);
                params.put("comment", comment);
                params.put("response", chosenResponse == null ? "" : chosenResponse);
                return params;
            }
        };
        // No retries: a timeout after 20 s goes straight to the error callback instead of
        // resending the comment.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen without posting.
        finish();
        return true;
    }
}
