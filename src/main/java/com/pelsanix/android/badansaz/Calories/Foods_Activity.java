/*
 * Sets the shared calories_category layout, then places a new FoodFragment into its
 * R.id.container.
 */
package com.pelsanix.android.badansaz.Calories;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelsanix.android.badansaz.R;

/**
 * Shows the meat list alone, without the tabbed pager.
 */
public class Foods_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so that R.id.container exists when the transaction runs.
        setContentView(R.layout.calories_category);
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        // replace removes any fragment the container already holds, and commit defers the change
        // until after onCreate.
        fragmentManager.beginTransaction().replace(R.id.container, new FoodFragment()).commit();
    }
}
