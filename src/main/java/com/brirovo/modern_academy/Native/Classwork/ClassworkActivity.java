/*
 * Hosts the Classwork and Assignment tabs. Both fragments are added once and stay attached; tab
 * buttons switch only which container is visible. The intent's login and student values are copied
 * into static fields that other classes read. Typing in the toolbar search calls
 * ClassworkFragment.searchView with the current tab index, so a single static method filters
 * whichever list is shown.
 */
package com.brirovo.modern_academy.Native.Classwork;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.brirovo.modern_academy.Native.Classwork.ClassworkNew.AssignmentFragment;
import com.brirovo.modern_academy.Native.Classwork.Fragment.ClassworkFragment;
import com.brirovo.modern_academy.R;

import java.util.Objects;

/**
 * Two tabs, Classwork and Assignment, whose fragments are both made at the start (ClassworkFragment
 * fills the assignment list too), and a search over the shown tab.
 */
public class ClassworkActivity extends AppCompatActivity {

    /**
     * Static, so any class can read these values without a reference to this activity. Each
     * onCreate overwrites them with the new intent's extras, and a missing extra becomes null.
     */
    public static String uid, student_nid, username, userpwd, classworkId;
    /**
     * Index of the visible tab: 0 for Classwork, 1 for Assignment. The search listener reads it on
     * each keystroke.
     */
    private int tab = 0;
    private View classworkContainer, assignmentContainer;
    private Button classworkTab, assignmentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        classworkId = intent.getStringExtra("classwork_id");

        setContentView(R.layout.activity_classwork);
        Toolbar toolbar = findViewById(R.id.classwork_activity_toolbar);
        toolbar.setTitle("Classwork");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        classworkContainer = findViewById(R.id.classwork_container);
        assignmentContainer = findViewById(R.id.assignment_container);
        classworkTab = findViewById(R.id.classwork_tab);
        assignmentTab = findViewById(R.id.assignment_tab);
        classworkTab.setOnClickListener(v -> showTab(0));
        assignmentTab.setOnClickListener(v -> showTab(1));

        // Fragments are added only on first creation. After recreation the FragmentManager
        // restores them itself, and adding them again would stack duplicates in the containers.
        if (savedInstanceState == null) {
            //the assignment fragment first, so its views stand when the classwork fragment fills them
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.assignment_container, new AssignmentFragment())
                    .add(R.id.classwork_container, new ClassworkFragment())
                    .commit();
        }
        // Runs on recreation too, so after a rotation the Classwork tab is shown even if
        // Assignment was open.
        showTab(0);
    }

    /**
     * Uses GONE rather than removing fragments, so the hidden tab keeps its list and search state.
     * The shown tab's button is disabled so it can't be tapped again, which also marks it as
     * selected.
     */
    private void showTab(int tab) {
        this.tab = tab;
        classworkContainer.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        assignmentContainer.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        classworkTab.setEnabled(tab != 0);
        assignmentTab.setEnabled(tab != 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_button, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setQueryHint("Search......");
        // onQueryTextChange fires on every edit, including clearing the box, so an empty query
        // reaches searchView too. Returning false leaves the SearchView's own handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                ClassworkFragment.searchView(query, tab);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item only opens the search field; any other item, such as the Up arrow,
        // closes the activity.
        if (item.getItemId() != R.id.menu_search) {
            finish();
        }
        return true;
    }
}
