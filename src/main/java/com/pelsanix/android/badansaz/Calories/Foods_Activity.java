package com.pelsanix.android.badansaz.Calories;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelsanix.android.badansaz.R;

/**
 * Uses the same calories_category layout as the other single-category activities.
 */
public class Foods_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calories_category);
    }
}
