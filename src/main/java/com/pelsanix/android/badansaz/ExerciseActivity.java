/*
 * Lists the exercises of one category whose id arrives in the "ID" extra. A support CursorLoader
 * queries the exercise content URI filtered by category and swaps its cursor into an
 * ExerciseCursorAdapter. The title is read directly from the category table. Tapping a row
 * highlights it and opens Detail_activity with the exercise URI as data and the row's _id as a
 * string extra.
 */
package com.pelsanix.android.badansaz;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import com.pelsanix.android.badansaz.data.FitnessContract;
import com.pelsanix.android.badansaz.data.FitnessDbHelper;

public class ExerciseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private ExerciseCursorAdapter cursorAdapter;
    ListView exListView;
    int listId;
    String myId;
    SQLiteDatabase database;

    FitnessDbHelper fitnessDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        Intent intent = getIntent();
        intent.getData();
        // ID of the category whose exercises are listed
        myId = intent.getStringExtra("ID");
        exListView = (ListView) findViewById(R.id.list);
        cursorAdapter = new ExerciseCursorAdapter(this, null);
        exListView.setAdapter(cursorAdapter);

        exListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The arrow is highlighted before the detail screen opens.
                cursorAdapter.setSelection(position);
                Intent intent = new Intent(ExerciseActivity.this, Detail_activity.class);
                Uri currentCategoryUri = FitnessContract.FitEntry.EXERCISE_CONTENT_URI;
                intent.setData(currentCategoryUri);
                // id is the row's _id from the adapter; for example 12L becomes the extra "12".
                listId = (int) id;
                intent.putExtra("ID", (Long.toString(listId)));
                startActivity(intent);
            }
        });
        getSupportLoaderManager().initLoader(0, null, this);

        fitnessDbHelper = new FitnessDbHelper(getApplicationContext()); //creating an obj for Helper class
        database = fitnessDbHelper.getReadableDatabase();
        String query = "SELECT name" + " " + "FROM category " +
                " WHERE _id=?";
        // The category id must exist, since getString follows moveToFirst without a check.
        Cursor cursor = database.rawQuery(query, new String[]{myId});
        cursor.moveToFirst();
        String title = cursor.getString(0);
        cursor.close();
        database.close();

        setTitle(title);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = {"_id",
                "name",
                "repeat",
                "category",
                "imagePath"};

        // Matches the exercise's category column against the category id from the intent.
        String selection = "category=?";
        CursorLoader loader = new CursorLoader(this,
                FitnessContract.FitEntry.EXERCISE_CONTENT_URI,
                projection,
                selection,
                new String[]{myId},
                null);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor does not close the old cursor, which the loader owns and closes itself.
        cursorAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        cursorAdapter.swapCursor(null);
    }
}
