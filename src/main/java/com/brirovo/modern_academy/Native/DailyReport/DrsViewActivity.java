/*
 * Shows one daily report from its Intent extras: the capitalised title, the posting date, the HTML
 * body as styled text, and the food menu in a WebView when a menu came with the report.
 */
package com.brirovo.modern_academy.Native.DailyReport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.util.Objects;

/**
 * One daily report: its title, date and body, and the food menu that came with it.
 */
public class DrsViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the topic view layout, so the view ids below are the topic screen's.
        setContentView(R.layout.activity_topic_view);
        Toolbar toolbar = findViewById(R.id.topic_view_toolbar);
        toolbar.setTitle("Daily Report");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.topic_title_tv)).setText(GetSentenceCase.capitalizeWords(intent.getStringExtra("dr_title")));
        ((TextView) findViewById(R.id.topic_posted_on_tv)).setText(intent.getStringExtra("posted_on"));
        ((TextView) findViewById(R.id.topic_body_tv)).setText(Html.fromHtml(intent.getStringExtra("topic_body")));
        String foodMenu = intent.getStringExtra("food_menu");
        // A missing menu, or the text "null", leaves the WebView with the visibility the layout
        // gives it; only a real menu makes it visible.
        if (foodMenu != null && !foodMenu.equalsIgnoreCase("null")) {
            WebView webView = findViewById(R.id.food_menu_webview);
            webView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL(null, foodMenu, "text/html", "utf-8", null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
