/*
 * Shows one time table passed in through Intent extras: onCreate fills the title, date and body
 * views of the shared topic-view layout, and the toolbar's up arrow closes the screen.
 */
package com.brirovo.modern_academy.Native.TimeTable;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.util.Objects;

/**
 * One time table: its title, date and body.
 */
public class TimeTableViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_view);
        Toolbar toolbar = findViewById(R.id.topic_view_toolbar);
        toolbar.setTitle("Time Table");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The title is word-capitalized by GetSentenceCase and the date is shown as sent. The body
        // extra is parsed as HTML, so its markup shows as styled text rather than raw tags.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.topic_title_tv)).setText(GetSentenceCase.capitalizeWords(intent.getStringExtra("tt_title")));
        ((TextView) findViewById(R.id.topic_posted_on_tv)).setText(intent.getStringExtra("posted_on"));
        ((TextView) findViewById(R.id.topic_body_tv)).setText(Html.fromHtml(intent.getStringExtra("topic_body")));
    }

    /**
     * Any menu item, the up arrow included, finishes this activity and reports the event as
     * handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
