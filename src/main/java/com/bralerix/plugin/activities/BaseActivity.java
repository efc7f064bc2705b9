package com.bralerix.plugin.activities;

import android.support.v7.app.AppCompatActivity;

import com.smartcross.app.Tracker;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Tracker.onPause(this);
    }

}
