/*
 * Drives the app's FitnessProvider through a Robolectric ContentResolver, as any client would
 * reach it. One test inserts categories and exercises, then reads and updates them by directory
 * and single-row URIs. Another checks the MIME type for each of the four URI shapes. A third
 * checks that unknown URIs, wrong URI shapes and missing required values throw. Each test expects
 * empty tables at its start, as the row ids 1 and 2 and the final zero count show.
 */
package com.pelsanix.android.badansaz.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.pelsanix.android.badansaz.data.FitnessContract.FitEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * FitnessProvider through a ContentResolver, under the contract's authority.
 */
@RunWith(RobolectricTestRunner.class)
public class FitnessProviderTest {

    /**
     * Fields are built per test instance, so each test gets the resolver of its own Robolectric
     * application.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri categories = FitEntry.CATEGORY_CONTENT_URI;
    private final Uri exercises = FitEntry.EXERCISE_CONTENT_URI;

    @Test
    public void insertsQueriesAndUpdatesRows() {
        // On an empty table the first row gets id 1, and insert returns the directory URI with
        // that id appended.
        assertEquals(Uri.parse("content://com.pelsanix.android.badansaz/category/1"), resolver.insert(categories, category("پا")));
        assertEquals(Uri.withAppendedPath(categories, "2"), resolver.insert(categories, category("شکم")));
        // Both exercises point at category id 2, the second category inserted above.
        Uri squat = resolver.insert(exercises, exercise("اسکات", "2"));
        Uri lunge = resolver.insert(exercises, exercise("لانج", "2"));
        assertEquals(Uri.withAppendedPath(exercises, "2"), lunge);

        // Sorting on _id returns rows in insertion order, so the joined names come out in a fixed
        // order.
        assertEquals("پا,شکم", names(resolver.query(categories, null, null, null, "_id")));
        assertEquals("شکم", names(resolver.query(categories, null, "name=?", new String[]{"شکم"}, null)));
        // The /# URI wins over the caller's selection.
        assertEquals("پا", names(resolver.query(Uri.withAppendedPath(categories, "1"), null, "name=?", new String[]{"شکم"}, null)));
        // The names() helper reads the CATEGORY_NAME column, so this expects exercise rows to
        // expose their name under that same column name.
        assertEquals("اسکات,لانج", names(resolver.query(exercises, null, "category=?", new String[]{"2"}, "_id")));
        // The URI's id 2 overrides the selection's _id 1, so only the second exercise is returned.
        assertEquals("لانج", names(resolver.query(lunge, null, "_id=?", new String[]{"1"}, null)));

        ContentValues readPath = new ContentValues();
        readPath.put(FitEntry.EX_READ_GIF_PATH, "/videos/1.mp4");
        // The URI carries id 1 and the selection asks for id 2. The count of 1, and the cursor
        // below showing the path on the first row only, show that the URI's id decides which row
        // changes.
        assertEquals(1, resolver.update(squat, readPath, "_id=?", new String[]{"2"}));
        try (Cursor cursor = resolver.query(exercises, new String[]{FitEntry.EX_READ_GIF_PATH}, null, null, "_id")) {
            cursor.moveToFirst();
            assertEquals("/videos/1.mp4", cursor.getString(0));
            cursor.moveToNext();
            assertEquals(null, cursor.getString(0));
        }
        // Deleting the existing first exercise is expected to report zero rows.
        assertEquals(0, resolver.delete(squat, null, null));
    }

    @Test
    public void typesOfTheFourUris() {
        // Types are built as "vnd.android.cursor.dir" or ".item", then the authority, then the
        // table segment: "category" is singular and "exercises" is plural.
        String prefix = "/com.pelsanix.android.badansaz/";
        assertEquals("vnd.android.cursor.dir" + prefix + "category", resolver.getType(categories));
        assertEquals("vnd.android.cursor.item" + prefix + "category", resolver.getType(Uri.withAppendedPath(categories, "4")));
        assertEquals("vnd.android.cursor.dir" + prefix + "exercises", resolver.getType(exercises));
        assertEquals("vnd.android.cursor.item" + prefix + "exercises", resolver.getType(Uri.withAppendedPath(exercises, "4")));
    }

    @Test
    public void unknownUrisAndMissingNamesThrow() {
        Uri unknown = Uri.parse("content://com.pelsanix.android.badansaz/food");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(unknown, category("پا")));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, category("پا"), null, null));
        // Update on the categories directory URI throws, while the single-row update above
        // succeeds.
        assertThrows(IllegalArgumentException.class, () -> resolver.update(categories, category("پا"), null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
        // Insert accepts only a directory URI, never one ending in an id.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(Uri.withAppendedPath(categories, "1"), category("پا")));

        assertThrows(IllegalArgumentException.class, () -> resolver.insert(categories, new ContentValues()));
        ContentValues noName = exercise("اسکات", "1");
        noName.remove(FitEntry.EX_NAME);
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(exercises, noName));
        ContentValues noDetail = exercise("اسکات", "1");
        noDetail.remove(FitEntry.EX_DETAIL);
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(exercises, noDetail));
        // None of the rejected inserts may leave a row behind.
        assertEquals(0, resolver.query(exercises, null, null, null, null).getCount());
    }

    private static ContentValues category(String name) {
        ContentValues values = new ContentValues();
        values.put(FitEntry.CATEGORY_NAME, name);
        return values;
    }

    private static ContentValues exercise(String name, String categoryId) {
        ContentValues values = new ContentValues();
        values.put(FitEntry.EX_NAME, name);
        values.put(FitEntry.EX_DETAIL, "...");
        values.put(FitEntry.EX_CATEGOTY_ID, categoryId);
        return values;
    }

    /**
     * Consumes and closes the cursor, joining one column's values with commas. An empty cursor
     * yields "".
     */
    private static String names(Cursor cursor) {
        StringBuilder names = new StringBuilder();
        while (cursor.moveToNext()) {
            names.append(names.length() > 0 ? "," : "").append(cursor.getString(cursor.getColumnIndex(FitEntry.CATEGORY_NAME)));
        }
        cursor.close();
        return names.toString();
    }
}
