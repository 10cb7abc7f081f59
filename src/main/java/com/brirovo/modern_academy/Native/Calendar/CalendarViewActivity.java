/*
 * Shows one calendar event from four intent extras: title, start date, end date and description.
 * The title is put in sentence case, and the description is rendered as HTML. Any toolbar action
 * closes the screen.
 */
package com.brirovo.modern_academy.Native.Calendar;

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
 * One calendar event: its title, start and end dates and description.
 */
public class CalendarViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_view);
        Toolbar toolbar = findViewById(R.id.calendar_view_toolbar);
        toolbar.setTitle("Event");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The action bar was installed on the line above, so it is non-null here. The Up arrow it
        // enables is handled by onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The extra keys must match the ones the launching screen puts in; a missing key yields
        // null text.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.cal_title_tv)).setText(GetSentenceCase.capitalizeWords(intent.getStringExtra("cal_title")));
        ((TextView) findViewById(R.id.start_date_tv)).setText(intent.getStringExtra("start_date"));
        ((TextView) findViewById(R.id.end_date_tv)).setText(intent.getStringExtra("end_date"));
        ((TextView) findViewById(R.id.cal_desc_tv)).setText(Html.fromHtml(intent.getStringExtra("cal_desc")));
    }

    /**
     * Every menu item, including the Up arrow, finishes this activity and returns to the previous
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
