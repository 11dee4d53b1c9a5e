/*
 * Shows one exercise whose row id arrives in the "ID" extra. The title comes from a direct SQLite
 * query, and the other fields come from a CursorLoader on the exercise content URI. When the row's
 * readPath is null, a placeholder image is shown and the play button downloads the gifPath URL
 * with DownloadFileFromURL into <id>.mp4, behind a progress dialog. Once the dialog reaches 100,
 * the local path is written back into readPath through the content resolver. When readPath is set,
 * that file plays muted and looping. The fields path, Dir, myId and videoPath carry state between
 * the click handler, the loader callbacks and the download task.
 */
package com.pelsanix.android.badansaz;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.pelsanix.android.badansaz.data.FitnessContract;
import com.pelsanix.android.badansaz.data.FitnessDbHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Detail_activity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {


    /**
     * Loader id shared by initLoader and the loader callbacks; it is the only loader this activity
     * starts.
     */
    private static final int EXISTING_EXERCISE_LOADER = 0;
    TextView tv_repeat;
    VideoView videoView;
    Intent intent;
    private TextView nameTextView;
    /**
     * Local video path read from the readPath column in onLoadFinished; null means nothing has
     * been downloaded, and the play button checks it.
     */
    String path;
    ImageView placeholder;
    /**
     * Absolute path of the downloaded file, set in onPostExecute just before saveExercise reads
     * it.
     */
    String videoPath;
    FitnessDbHelper fitnessDbHelper;
    Button btnShowProgress;
    SQLiteDatabase database;
    /**
     * Dialog id used by showDialog, onCreateDialog and dismissDialog for the download dialog.
     */
    public static final int progress_bar_type = 0;
    private ProgressDialog pDialog;
    /**
     * Created in onCreate so that onBackPressed always has a task to cancel, even before any
     * download starts.
     */
    DownloadFileFromURL downloadFileFromURL;
    ConnectivityManager connMgr;
    NetworkInfo networkInfo;
    /**
     * Row URI for saveExercise: intent data ".../exercise" with ID "7" gives ".../exercise/7".
     */
    Uri cUri;
    /**
     * External files directory "folder", set in doInBackground and read again by the failure
     * cleanup and onPostExecute.
     */
    File Dir;
    /**
     * Row id as a string; it serves both as the query argument and as the video file name.
     */
    String myId;
    private EditText detailEditText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_activity);
        videoView = (VideoView) findViewById(R.id.videoView);
        tv_repeat = (TextView) findViewById(R.id.tv_repeat);
        placeholder = (ImageView) findViewById(R.id.placeholder_imageview);
        downloadFileFromURL = new DownloadFileFromURL();
        fitnessDbHelper = new FitnessDbHelper(getApplicationContext());
        
        btnShowProgress = (Button) findViewById(R.id.btn_ic_play);
        btnShowProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConnected()){
                    // Fetch the remote URL only while no local video is recorded for this
                    // exercise.
                    if (path == null) {

                        database = fitnessDbHelper.getReadableDatabase();
                        String query = "SELECT gifPath" + " " + "FROM exercise " + " " +
                                " WHERE _id=?";
                        Cursor cursor = database.rawQuery(query, new String[]{myId});
                        // The result of moveToFirst is not checked, so the id must match a row
                        // before getString is called.
                        cursor.moveToFirst();
                        String urlString = cursor.getString(0);
                        cursor.close();
                        database.close();
                        // An AsyncTask runs only once, so each download needs a fresh instance.
                        downloadFileFromURL = new DownloadFileFromURL();
                        downloadFileFromURL.execute(urlString);
                    } else
                        Toast.makeText(getApplicationContext(), "Video is available", Toast.LENGTH_SHORT).show();
                }else if (!isConnected()){
                    Toast.makeText(getApplicationContext(), "Please connect to the internet", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The intent must carry a data URI and an "ID" extra, as ExerciseActivity sends.
        intent = getIntent();
        Uri intentUri = intent.getData();
        myId = intent.getStringExtra("ID");
        cUri = Uri.parse(intentUri + "/" + myId);
        detailEditText = (EditText) findViewById(R.id.et_detail);
        nameTextView = (TextView) findViewById(R.id.tv_name);
        // The loader fills the views asynchronously, while the title below is read synchronously
        // on the main thread.
        getLoaderManager().initLoader(EXISTING_EXERCISE_LOADER, null, this);

        // Same single-row precondition as in the click handler: the id must exist in the exercise
        // table.
        database = fitnessDbHelper.getReadableDatabase();
        String query = "SELECT name" + " " + "FROM exercise " + " " +
                " WHERE _id=?";
        Cursor cursor = database.rawQuery(query, new String[]{myId});
        cursor.moveToFirst();
        String title = cursor.getString(0);
        cursor.close();
        database.close();
        setTitle(title);
    }


    @Override
    public void onBackPressed() {
        finish();
        // cancel(true) interrupts a running download; AsyncTask then calls onCancelled instead of
        // onPostExecute.
        downloadFileFromURL.cancel(true);
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        // Only progress_bar_type builds a dialog; any other id yields null.
        switch (id) {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("در حال دانلود....");
                pDialog.setIndeterminate(false);
                // A maximum of 100 matches the percentage strings published by doInBackground.
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Not cancelable, so the back key cannot hide the dialog; only the negative button
                // stops the download.
                pDialog.setCancelable(false);

                // Cancelling the task here means onPostExecute will not run, so neither its
                // success branch nor its failure toast fires.
                pDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "لفو", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pDialog.cancel();
                        pDialog.dismiss();
                        downloadFileFromURL.cancel(true);
                        Toast.makeText(Detail_activity.this, "لفو شد", Toast.LENGTH_SHORT).show();
                    }
                });
                pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.cancel();
                    }
                });
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = {
                "_id",
                "name",
                "repeat",
                "detail",
                "gifPath",
                "readPath",
                "imagePath"};


        String selection = "_id=?";

        // Selects the single row whose _id equals myId from the exercise provider.
        return new CursorLoader(this,
                FitnessContract.FitEntry.EXERCISE_CONTENT_URI,
                projection,
                selection,
                new String[]{myId},
                null); // The sort order for the returned rows
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // An empty or missing cursor leaves the views as they are.
        if (data == null || data.getCount() < 1) {
            return;
        }
        // Proceed with moving to the first row of the cursor and reading data from it | This should be the only Exercise in the cursor.
        if (data.moveToFirst()) {
            int nameColumnIndex = data.getColumnIndex("name");
            int detailColumnIndex = data.getColumnIndex("detail");
            int repeatColumnIndex = data.getColumnIndex("repeat");
            int readPathColumnIndex = data.getColumnIndex("readPath");
            int imagePathColumnIndex = data.getColumnIndex("imagePath");

            String name = data.getString(nameColumnIndex);
            String detail = data.getString(detailColumnIndex);
            String repeat = data.getString(repeatColumnIndex);
            // Stored in the field so the play button's click handler can see whether a local video
            // exists.
            path = data.getString(readPathColumnIndex);
            String imagePath = data.getString(imagePathColumnIndex);


            detailEditText.setText(detail);
            nameTextView.setText(name);
            tv_repeat.setText(repeat);

            // Memory and disk caching for the exercise image, with the disk file names produced by
            // MyFileNameGenerator.
            DisplayImageOptions defaultImgOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                    .diskCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(this)))
                    .threadPriority(Thread.MAX_PRIORITY)
                    .defaultDisplayImageOptions(defaultImgOptions)
                    .memoryCacheSize(40 * 1024 * 1024)
                    .diskCacheSize(100 * 1024 * 1024)
                    .diskCacheFileNameGenerator(new MyFileNameGenerator())
                    .threadPoolSize(10)
                    .build();
            // The shared ImageLoader is configured each time a load finishes, before displayImage
            // uses it.
            ImageLoader.getInstance().init(config);
            ImageLoader.getInstance().displayImage(imagePath, placeholder);


            // Play the downloaded video if there is one, otherwise show the placeholder image
            if (path == null) {
                // INVISIBLE keeps the video's layout space while the image shows in front.
                videoView.setVisibility(View.INVISIBLE);
                placeholder.setVisibility(View.VISIBLE);
            } else {
                placeholder.setVisibility(View.GONE);
                // The play button is hidden because the video is already stored locally.
                btnShowProgress.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoPath(path);
                videoView.seekTo(100); //change this value to set the first view that you want to in the file
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The clip loops silently: volume 0 on both channels.
                        mp.setLooping(true);
                        mp.setVolume(0, 0);
                    }
                });
                videoView.start();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The loaded data is no longer valid. Clear out all data from the views.
        nameTextView.setText(null);
        detailEditText.setText(null);
        tv_repeat.setText(null);
    }



    /**
     * Names disk-cache files from the URI's last path segment. For example, ".../push.png" becomes
     * "push.png.jpg".
     */
    private class MyFileNameGenerator implements FileNameGenerator {


        @Override
        public String generate(String imageUri) {
            // With no "/" in the URI, lastIndexOf returns -1, so the substring starts at 0 and
            // keeps the whole URI.
            String fileName = imageUri.substring(imageUri.lastIndexOf("/") + 1);
            String name = fileName + ".jpg";
            Log.i("MyFileNameGenerator", "Generated Uri is " + name);
            return name;
        }
    }

    public boolean isConnected() {

        connMgr = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connMgr.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting()
                && networkInfo.isConnected());
    }

    /**
     * Writes videoPath into the readPath column of the row at cUri; an update count of 0 shows an
     * error toast.
     */
    private void saveExercise() {
        String vids =String.valueOf(videoPath);
        ContentValues put = new ContentValues();
        put.put("readPath", vids);
        int rowUpdated = getContentResolver().update(cUri, put, null, null);
        if (rowUpdated == 0) {
            // If no rows were affected, then there was an error with the update.
            Toast.makeText(getApplicationContext(), "Error with  updating Exercises",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class DownloadFileFromURL extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread; the first showDialog call builds the dialog through
            // onCreateDialog.
            showDialog(progress_bar_type);


        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // Only the first argument is used.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // -1 when the server sends no length, which is why the progress is guarded below.
                int lenghtOfFile = connection.getContentLength();
                // Reads are buffered in 8192-byte blocks.
                input = new BufferedInputStream(url.openStream(), 8192);
                Dir = (getApplicationContext().getExternalFilesDir("folder"));
                if (!Dir.exists()) {
                    Dir.mkdir();
                }
                // The file is named after the row id, so exercise 7 is saved as folder/7.mp4,
                // replacing any earlier copy.
                output = new FileOutputStream(Dir + "/" + myId + ".mp4");
                // Data is copied in 1024-byte chunks.
                byte data[] = new byte[1024];
                long total = 0;


                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percentage done: 4096 of 8192 bytes gives 50. total is a long, so total *
                    // 100 does not overflow on large files. Without a length there is none.
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                // Without a length, the whole file has arrived once the stream ends.
                if (lenghtOfFile <= 0) {
                    publishProgress("100");
                }

            } catch (Exception e) {
                // Any exception ends the copy; onPostExecute judges success only from the dialog's
                // progress.
                Log.e("Tag", "Download failed", e);
                // Close what was opened and remove the partial file, so that no half video stays.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception closing) {
                }
                if (Dir != null) new File(Dir, myId + ".mp4").delete();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {

            // Runs on the UI thread and moves the bar to the published percentage.
            pDialog.setProgress(Integer.parseInt(progress[0]));
            Log.e("Tag", "Progress is.. :" + String.valueOf(pDialog.getProgress()));


        }

        @Override
        protected void onPostExecute(String file_url) {
            // 100 is reached either from the final chunk or from the explicit "100" published when
            // the length is unknown.
            if(pDialog.getProgress()==100){
                // Rebuilds the same path that doInBackground wrote to.
                videoPath = Dir.getAbsolutePath() + "/" + myId + ".mp4";
                // Persisting readPath means later loads of this exercise play the local file.
                saveExercise();
                dismissDialog(progress_bar_type);
                downloadFileFromURL = new DownloadFileFromURL();
                downloadFileFromURL.cancel(true);
                pDialog.cancel();
            }else if (pDialog.getProgress()!=100){
                // doInBackground failed: a finished download always reaches 100.
                Toast.makeText(getApplicationContext(), "دانلود انجام نشد", Toast.LENGTH_SHORT).show();
                pDialog.cancel();
                pDialog.dismiss();
                downloadFileFromURL = new DownloadFileFromURL();
                downloadFileFromURL.cancel(true);
            }
        }
    }
}
