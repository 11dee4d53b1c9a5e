/*
 * Creates the on-device SQLite database fitness.db with a category table and an exercise table
 * whose category column references category ids. The provider gets its readable and writable
 * handles through this helper.
 */
package com.pelsanix.android.badansaz.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import static com.pelsanix.android.badansaz.data.FitnessContract.FitEntry.*;

public class FitnessDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "fitness.db";
    /**
     * SQLiteOpenHelper runs onCreate only when the database file does not exist yet; raising this
     * number makes it call onUpgrade on an existing database instead.
     */
    private static final int DATABSE_VERSION = 1;


    public FitnessDbHelper(Context context){
        super(context,DATABASE_NAME,null,DATABSE_VERSION);


    }


    @Override
    public void onCreate(SQLiteDatabase db) {


        final String SQL_CRETE_CATEGORY_TABLE ="CREATE TABLE "+CATEGORY_TABLE_NAME+" " +
                "("+ CATEGORY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                ""+ CATEGORY_NAME+" TEXT NOT NULL, " +
                ""+ CATEGORY_IMAGE_PATH+" TEXT"+" )"+";";

        // Column names come from the contract, so the provider's ContentValues keys must match
        // them; name and detail are NOT NULL, and the other columns may be null.
        final String SQL_CRETE_EXERCISE_TABLE ="CREATE TABLE "+ EXERCISE_TABLE_NAME
                +" "+"( "
                +""+EX_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                +""+EX_NAME+" TEXT NOT NULL, "
                +""+EX_DETAIL +" TEXT NOT NULL, "
                +""+EX_IMAGE_PATH+" TEXT, "
                +""+EX_CATEGOTY_ID+" INTEGER , "
                +""+EX_REPEAT+" TEXT, "
                +""+EX_GIF_PATH+" TEXT, "
                +""+EX_READ_GIF_PATH+" TEXT, "
                +"FOREIGN KEY ("+EX_CATEGOTY_ID+")"
                +" REFERENCES "+CATEGORY_TABLE_NAME+" ( "
                +CATEGORY_ID+" ) );";

        db.execSQL(SQL_CRETE_CATEGORY_TABLE);
        db.execSQL(SQL_CRETE_EXERCISE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
