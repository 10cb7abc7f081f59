/*
 * Screen that only shows the activity_offline layout, with no logic of its own.
 */
package com.brirovo.modern_academy.HttpConnection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brirovo.modern_academy.R;

public class OfflineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
    }
}
