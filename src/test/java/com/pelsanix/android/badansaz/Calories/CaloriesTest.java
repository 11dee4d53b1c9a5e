/*
 * Checks the calorie screens under Robolectric: the tabbed screen has four titled tabs and its
 * first page lists apple at 100 grams and 50 calories, and each single-table screen shows a row
 * count and a third-row name. Rows are read from the list's laid-out children, so the screens are
 * made visible first.
 */
package com.pelsanix.android.badansaz.Calories;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.pelsanix.android.badansaz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The tabbed calorie tables and each table alone.
 */
@RunWith(RobolectricTestRunner.class)
public class CaloriesTest {

    @Test
    public void fourTabsEachPageAList() {
        AppCompatActivity activity = Robolectric.buildActivity(Calories_Main_activity.class).setup().visible().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.sliding_tabs);
        String[] titles = {"میوه ها", "سبزیجات", "لبنیات", "گوشت"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        ListView page = (ListView) activity.findViewById(R.id.viewpager).findViewById(R.id.list);
        // Reads the first list found inside the pager, which is the first tab's page.
        assertRow(page, 0, "سیب", "100 گرم", "50 کالری");
    }

    @Test
    public void eachTableAloneShowsItsList() {
        assertTable(FruitActivity.class, 26, "انگور سیاه");
        // The trailing space belongs to the expected name.
        assertTable(VigetableActivity.class, 8, "کدو ");
        assertTable(Dairy_Activity.class, 16, "پنیر وطنی");
        assertTable(Foods_Activity.class, 8, "گوشت گاو");
    }

    private static void assertTable(Class<? extends AppCompatActivity> screen, int rows, String thirdName) {
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().visible().get();
        // Looking only under container keeps the search inside the screen's content.
        ListView list = (ListView) activity.findViewById(R.id.container).findViewById(R.id.list);
        assertEquals(rows, list.getAdapter().getCount());
        // getChildAt(2) needs at least three rows laid out, which the visible activity gives.
        assertEquals(thirdName, text(list.getChildAt(2), R.id.name));
    }

    private static void assertRow(ListView list, int row, String name, String quantity, String calories) {
        View view = list.getChildAt(row);
        assertEquals(name, text(view, R.id.name));
        assertEquals(quantity, text(view, R.id.quantity));
        assertEquals(calories, text(view, R.id.calorie));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
