package com.pelsanix.android.badansaz.Calories;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.pelsanix.android.badansaz.R;

/**
 * Hosts the four calorie categories as swipeable pages with a tab strip.
 */
public class Calories_Main_activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calories);

        //get the viewpager
        ViewPager viewPager= (ViewPager)findViewById(R.id.viewpager);
        //create an adapter to hold the 4 fragments of the category screen
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        //set the adapter to the pager
        viewPager.setAdapter(adapter);
        //division between different screens with help of tablayout
        TabLayout tabLayout = (TabLayout)findViewById(R.id.sliding_tabs);
        // Must run after setAdapter: the tabs take their count from getCount and their labels from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
