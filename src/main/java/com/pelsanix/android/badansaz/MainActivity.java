/*
 * Shows the exercise categories stored behind FitnessProvider and opens the tapped category's
 * exercises; its options menu opens the other screens. onCreate first fills the empty tables
 * synchronously from assets/content.json, then sets a list adapter with no cursor and starts a
 * CursorLoader whose result onLoadFinished swaps in. Because the fill finishes before initLoader
 * is called, the first load already sees the inserted categories. MENU_SCREENS and the
 * R.array.menu_screens titles are matched by index, and that index is also each menu item's id.
 */
package com.pelsanix.android.badansaz;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelsanix.android.badansaz.Calories.Calories_Main_activity;
import com.pelsanix.android.badansaz.Calories.Dairy_Activity;
import com.pelsanix.android.badansaz.Calories.Foods_Activity;
import com.pelsanix.android.badansaz.Calories.FruitActivity;
import com.pelsanix.android.badansaz.Calories.VigetableActivity;
import com.pelsanix.android.badansaz.data.FitnessContract.FitEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Scanner;

/**
 * The launcher. Lists the exercise categories and opens the tapped one's exercises; its options
 * menu opens the other screens. On first start it fills the tables from assets/content.json.
 */
public class MainActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The screens of the options menu, in the order of R.array.menu_screens.
     */
    private static final Class<?>[] MENU_SCREENS = {BMIActivity.class, Calories_Main_activity.class,
            FruitActivity.class, VigetableActivity.class, Dairy_Activity.class, Foods_Activity.class, ContactWIthUs.class};

    /**
     * Starts with no cursor; only the loader callbacks below give it one or take it away.
     */
    private CategoryCursorAdapter cursorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        // Runs on the main thread before the loader starts, so on a first start the list's first
        // query already finds the rows.
        fillTablesOnFirstStart();
        ListView categoryListView = (ListView) findViewById(R.id.list);
        cursorAdapter = new CategoryCursorAdapter(this, null);
        categoryListView.setAdapter(cursorAdapter);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // ExerciseActivity reads the category's _id as a string.
                Intent intent = new Intent(MainActivity.this, ExerciseActivity.class);
                // id is the adapter's item id for the row, the cursor's _id column, sent as a
                // decimal string.
                intent.putExtra("ID", Long.toString(id));
                startActivity(intent);
            }
        });
        // Loader id 0 is the only loader; initLoader reuses an existing one with that id, so a
        // recreated activity gets the loaded cursor again without a new query.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    /**
     * Inserts the shipped categories and their exercises through FitnessProvider while the
     * category table is empty.
     */
    private void fillTablesOnFirstStart() {
        // Only the row count matters here, so the cursor is closed at once.
        Cursor categories = getContentResolver().query(FitEntry.CATEGORY_CONTENT_URI, null, null, null, null);
        int count = categories.getCount();
        categories.close();
        // Any existing category row skips the whole fill, so the file is read only while the
        // category table is empty.
        if (count > 0) {
            return;
        }
        // The "\A" delimiter matches only at the start of input, so next() returns the whole file
        // as one token.
        try (Scanner scanner = new Scanner(getAssets().open("content.json"), "UTF-8")) {
            JSONArray content = new JSONArray(scanner.useDelimiter("\\A").next());
            for (int i = 0; i < content.length(); i++) {
                JSONObject category = content.getJSONObject(i);
                // Removing the nested array keeps it out of the category's ContentValues, which
                // hold only column values; the exercises are inserted separately below.
                JSONArray exercises = (JSONArray) category.remove("exercises");
                Uri categoryUri = getContentResolver().insert(FitEntry.CATEGORY_CONTENT_URI, toValues(category));
                for (int j = 0; j < exercises.length(); j++) {
                    ContentValues exercise = toValues(exercises.getJSONObject(j));
                    // parseId reads the numeric last segment of the URI the category insert
                    // returned, so each exercise row points at the category just inserted.
                    exercise.put(FitEntry.EX_CATEGOTY_ID, ContentUris.parseId(categoryUri));
                    getContentResolver().insert(FitEntry.EXERCISE_CONTENT_URI, exercise);
                }
            }
        } catch (IOException | JSONException e) {
            // A missing or malformed file ends onCreate with an unchecked exception, so the screen
            // does not start.
            throw new IllegalStateException("content.json can't be read", e);
        }
    }

    /**
     * The file's keys are the tables' column names.
     */
    private static ContentValues toValues(JSONObject row) throws JSONException {
        // Every key becomes a column and every value is stored through getString, which also turns
        // numbers and booleans into their text form.
        ContentValues values = new ContentValues();
        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, row.getString(key));
        }
        return values;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // titles is indexed up to MENU_SCREENS.length - 1, so the string array needs at least that
        // many entries.
        String[] titles = getResources().getStringArray(R.array.menu_screens);
        for (int i = 0; i < MENU_SCREENS.length; i++) {
            // Item id and order are both the index, so onOptionsItemSelected can use the id
            // directly as an index into MENU_SCREENS.
            menu.add(Menu.NONE, i, i, titles[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Works only for item ids that are indexes set in onCreateOptionsMenu.
        startActivity(new Intent(this, MENU_SCREENS[item.getItemId()]));
        return true;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The CursorAdapter needs the _id column, which CATEGORY_ID supplies together with the
        // name and image path that each row shows.
        String[] projection = {FitEntry.CATEGORY_ID, FitEntry.CATEGORY_NAME, FitEntry.CATEGORY_IMAGE_PATH};
        return new CursorLoader(this, FitEntry.CATEGORY_CONTENT_URI, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor does not close the previous cursor; the loader owns its cursors and closes
        // them itself.
        cursorAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor it delivered.
        cursorAdapter.swapCursor(null);
    }
}
