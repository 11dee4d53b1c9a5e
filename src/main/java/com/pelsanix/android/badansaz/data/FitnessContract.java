/*
 * Collects the names shared by the database helper and the content provider: the authority and
 * base URI, the URI path segments, the table and column names for categories and exercises, and
 * the MIME types that getType reports. Each content URI is built by appending a path to the base
 * URI. The provider's URI matcher uses the same authority and paths, so any change here must stay
 * consistent on both sides.
 */
package com.pelsanix.android.badansaz.data;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class FitnessContract {

    static final String CONTENT_AUTHORITY = "com.pelsanix.android.badansaz";
    static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    static final String PATH_CATEGORY = "category";
    /**
     * The URI path is plural while the exercise table is named exercise; only this path appears in
     * URIs, and only the table name appears in SQL.
     */
    static final String PATH_EXERCISES = "exercises";

    static public class FitEntry implements BaseColumns {

        public static final String CATEGORY_TABLE_NAME = "category";

         public static final String CATEGORY_ID = "_id";
        public  static final String CATEGORY_NAME = "name";
         public static final String CATEGORY_IMAGE_PATH = "imagePath";

        /**
         * MIME type returned by getType for the category list, e.g.
         * "vnd.android.cursor.dir/com.pelsanix.android.badansaz/category".
         */
        static final String CATEGORY_CONTENT_LIST_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY +"/"+PATH_CATEGORY;

        static final String CATEGORY_CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE+"/" +CONTENT_AUTHORITY + "/" + PATH_CATEGORY;
        public static final Uri CATEGORY_CONTENT_URI =
                Uri.withAppendedPath(BASE_CONTENT_URI,PATH_CATEGORY);


        public static final String EXERCISE_TABLE_NAME = "exercise";

         public static final String EX_ID = "_id";
         public static final String EX_NAME = "name";
        /**
         * Holds the _id of the exercise's category row; the helper declares it as a foreign key to
         * the category table.
         */
        public static final String EX_CATEGOTY_ID = "category";
         public static final String EX_DETAIL ="detail";
        public static final String EX_IMAGE_PATH = "imagePath";
        public static final String EX_GIF_PATH= "gifPath";
        public static final String EX_READ_GIF_PATH = "readPath";
        public static final String EX_REPEAT = "repeat";

        static final String EXERCISE_CONTENT_LIST_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY +"/"+PATH_EXERCISES;

        static final String EXERCISE_CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE+"/" +CONTENT_AUTHORITY + "/" + PATH_EXERCISES;
        public static final Uri EXERCISE_CONTENT_URI =
                Uri.withAppendedPath(BASE_CONTENT_URI,PATH_EXERCISES);
    }
}
