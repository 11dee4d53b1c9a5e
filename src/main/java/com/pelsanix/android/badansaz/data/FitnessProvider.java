/*
 * Exposes the category and exercise tables to other components through content URIs. A static
 * UriMatcher maps each URI to a code, and query, getType, insert and update switch on that code,
 * throwing IllegalArgumentException for URIs they do not handle. Reads and writes go through the
 * FitnessDbHelper created in onCreate. Inserts and updates call notifyChange on the given URI, and
 * query registers its cursor on the queried URI, so a cursor watching a URI hears of changes made
 * through that URI.
 */
package com.pelsanix.android.badansaz.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelsanix.android.badansaz.data.FitnessContract.FitEntry;

import static com.pelsanix.android.badansaz.data.FitnessContract.CONTENT_AUTHORITY;
import static com.pelsanix.android.badansaz.data.FitnessContract.PATH_CATEGORY;
import static com.pelsanix.android.badansaz.data.FitnessContract.PATH_EXERCISES;
import static com.pelsanix.android.badansaz.data.FitnessContract.FitEntry.*;

public class FitnessProvider extends ContentProvider {


    /**
     * Match codes: the hundreds digit picks the table, and the last digit says whether the URI
     * names the whole table (…00) or one row (…01).
     */
    private static final int CATEGORY = 100;
    private static final int CATEGORY_ID = 101;
    private static final int EXERCISE = 200;
    private static final int EXERCISE_ID = 201;


    public static final String LOG_TAG =FitnessProvider.class.getSimpleName();


    private FitnessDbHelper dbHelper;
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {

        uriMatcher.addURI(CONTENT_AUTHORITY, PATH_CATEGORY, CATEGORY);
        uriMatcher.addURI(CONTENT_AUTHORITY,PATH_CATEGORY+"/#",CATEGORY_ID);
        uriMatcher.addURI(CONTENT_AUTHORITY, PATH_EXERCISES, EXERCISE);
        uriMatcher.addURI(CONTENT_AUTHORITY,PATH_EXERCISES+"/#",EXERCISE_ID);
    }

    @Override
    public boolean onCreate() {
        // The database itself is opened later, by getReadableDatabase or getWritableDatabase in
        // each call; returning true reports that the provider loaded.
        dbHelper = new FitnessDbHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {

        SQLiteDatabase myDb = dbHelper.getReadableDatabase();

        Cursor cursor;
        // Table URIs pass the caller's selection through unchanged; row URIs replace it with an id
        // filter.
        switch (uriMatcher.match(uri)) {
            case CATEGORY:
                cursor = myDb.query(CATEGORY_TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CATEGORY_ID:
                // Qualified with FitEntry because this class's int constant CATEGORY_ID (101)
                // hides the statically imported column name; the caller's selection is discarded
                // in favour of _id=?.
                selection = FitEntry.CATEGORY_ID +"=?";
                // parseId reads the last path segment, e.g. .../category/7 gives 7, which is bound
                // as the single argument.
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                cursor = myDb.query(CATEGORY_TABLE_NAME,projection,selection,selectionArgs,null,null,sortOrder);
                break;
            case EXERCISE:
                cursor = myDb.query(EXERCISE_TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case EXERCISE_ID:
                       selection = EX_ID +"=?";
                       selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                       cursor = myDb.query(EXERCISE_TABLE_NAME,projection,selection,selectionArgs,null,null,sortOrder);
                       break;
            default:
                throw new IllegalArgumentException("CAN NOT QUERY ");
        }
        // Registering the queried URI lets this cursor be notified by the notifyChange calls in
        // insert and update.
        cursor.setNotificationUri(getContext().getContentResolver(),uri);

        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {

        // Row URIs map to the cursor item type and table URIs to the dir type declared in the
        // contract.
        final int match =uriMatcher.match (uri);

        switch (match) {
            case CATEGORY:return FitEntry.CATEGORY_CONTENT_LIST_TYPE;
            case CATEGORY_ID:return FitEntry.CATEGORY_CONTENT_ITEM_TYPE;
            case EXERCISE :return FitEntry.EXERCISE_CONTENT_LIST_TYPE;
            case EXERCISE_ID:return FitEntry.EXERCISE_CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException(
                        "UNKNOWN URI " + uri + "WITH MACH" + match);
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
            // receive uri which has a table name in it and new content value we want to insert
        final int match = uriMatcher.match(uri);
        // Only table URIs are accepted; a URI ending in an id matches a row code and falls through
        // to the exception.
        switch (match)
        {
            case CATEGORY:return insertCategory(uri,values);
            case EXERCISE:return insertExercise(uri,values);
            default:throw new IllegalArgumentException("INSERTION IS NOT SUPPORTED FOR :"+ uri);


        }
    }

    /**
     * Returns 0 for every URI and leaves both tables unchanged.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // deletion is not supported
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        final int match = uriMatcher.match(uri);
        // Only exercise URIs can be updated; either category URI throws. For an exercise row URI,
        // the caller's selection is replaced by _id=? bound to the parsed id, as in query.
        switch (match)
        {
         case EXERCISE:return updateExercise(uri,values,selection,selectionArgs);
            case EXERCISE_ID:
                selection = EX_ID+"=?";
                selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                return updateExercise(uri,values,selection,selectionArgs);
            default:throw new IllegalArgumentException("update is not supproted for "+uri);
        }

    }

              /**
               * Writes values to the exercise rows matching selection, or to every row when
               * selection is null, then notifies observers of uri and returns the number of rows
               * changed.
               */
              private int updateExercise(Uri uri, ContentValues values, String selection, String[] selectionArgs) {


        if (values.containsKey(EX_NAME))
                 {
                     values.getAsString(EX_NAME);
                 }
                 if (values.containsKey(EX_DETAIL))
                 {
                     values.getAsString(EX_DETAIL);

                 }
                 if (values.containsKey(EX_IMAGE_PATH))
                 {
                     values.getAsString(EX_IMAGE_PATH);

                 }
                 if (values.containsKey(EX_CATEGOTY_ID))
                 {
                     values.getAsInteger(EX_CATEGOTY_ID);

                 }
                 if (values.containsKey(EX_GIF_PATH))
                 {
                     values.getAsString(EX_IMAGE_PATH);

                 }
                 if (values.containsKey(EX_READ_GIF_PATH))
                 {
                     values.getAsString(EX_READ_GIF_PATH);

                 }
                 if (values.containsKey(EX_REPEAT))
                 {
                     values.getAsString(EX_REPEAT);

                 }int rowUpdated = dbHelper.getWritableDatabase().update(EXERCISE_TABLE_NAME,values,selection,selectionArgs);
                  // The notification is sent even when no row matched.
                  getContext().getContentResolver().notifyChange(uri,null);


                 return rowUpdated;

    }

    /**
     * Requires a name and inserts values as given; the returned URI appends the new row id to uri,
     * e.g. .../category becomes .../category/5.
     */
    private Uri insertCategory(Uri uri, ContentValues values) {

        // chek for name
        String name = values.getAsString(CATEGORY_NAME);
        if (name == null)
        {throw new IllegalArgumentException("CATEGORY REQUIRE A NAME");
        }
        // chk for imagepath which i know it  can be null

        String imagePath = values.getAsString(CATEGORY_IMAGE_PATH);

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        long newRow = db.insert(CATEGORY_TABLE_NAME,null,values);
        // insert returns -1 when the row could not be written; that is only logged, so the caller
        // then receives a URI ending in -1.
        if (newRow == -1)
        {
            Log.e(LOG_TAG,"FAILED TO INSERT ROW IN CATEGORY TABLE" );
        }
        getContext().getContentResolver().notifyChange(uri,null);

        return ContentUris.withAppendedId(uri,newRow); // beacuse of using BaseColumn we know that The Unique Id is _id
                            // we add that id to original uri
    }


    /**
     * Requires name and detail, then inserts values unchanged and returns uri with the new row id
     * appended, as insertCategory does.
     */
    private Uri insertExercise(Uri uri, ContentValues values) {

        // chek for name
        String name = values.getAsString(EX_NAME);
        if (name == null)
        {throw new IllegalArgumentException("EXERCISE REQUIRE A NAME");
        }
        String detail = values.getAsString(EX_DETAIL);
        if (detail == null)
        {throw new IllegalArgumentException("EXERCISE REQUIRE DETAIL");
        }
        // getAsInteger returns null for a missing or unconvertible category, and unboxing that
        // null to int throws NullPointerException before anything is inserted.
        int category = values.getAsInteger(EX_CATEGOTY_ID);

        // chk for imagepath which i know it  can be null

        String imagePath = values.getAsString(EX_IMAGE_PATH);
         String GifPath = values.getAsString(EX_GIF_PATH);
         String GifDetail = values.getAsString(EX_READ_GIF_PATH);
        String repeat = values.getAsString(EX_REPEAT);

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        long newRow = db.insert(EXERCISE_TABLE_NAME,null,values);
        if (newRow == -1)
        {
            Log.e(LOG_TAG,"FAILED TO INSERT ROW IN EXERCISE TABLE" );
        }
        getContext().getContentResolver().notifyChange(uri,null);

        return ContentUris.withAppendedId(uri,newRow); // beacuse of using BaseColumn we know that The Unique Id is _id
        // we add that id to original uri
    }
}
