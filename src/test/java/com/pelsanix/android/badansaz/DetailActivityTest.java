/*
 * Opens the first exercise of the first category the way a user would, points its gifPath at an
 * HTTP server started on this machine, and checks the detail texts and the video download. The
 * /pushup.mp4 handler sends half the video and blocks on sendRest, so a test can act while a
 * download is in progress; /unmeasured.mp4 sends the whole video with no length, and any other
 * path gets no handler. A successful download is seen through the file's bytes, the row's
 * EX_READ_GIF_PATH column and the VideoView's path; a failed or cancelled one leaves that column
 * null.
 */
package com.pelsanix.android.badansaz;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelsanix.android.badansaz.data.FitnessContract.FitEntry;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An exercise's detail and its video, downloaded from a server that the test runs on this
 * machine in place of the shipped gifPath's.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Read from the working directory when the test instance is built, so the tests must run from
     * the project root.
     */
    private final byte[] video = read("stubs/videos/pushup.mp4");
    /**
     * A latch opens only once; each test gets its own, as JUnit makes a new instance per test.
     */
    private final CountDownLatch sendRest = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void showsTheExerciseAndDownloadsItsVideo() throws Exception {
        Detail_activity detail = openFirstExercise();
        assertEquals("شنا سوئدی", detail.getTitle().toString());
        assertEquals("شنا سوئدی", text(detail, R.id.tv_name));
        assertEquals("۳ ست ۱۲ تایی", text(detail, R.id.tv_repeat));
        assertTrue(text(detail, R.id.et_detail).startsWith("دست‌ها را"));

        // Opening the latch before the click lets the server send the whole video without a pause.
        sendRest.countDown();
        View play = detail.findViewById(R.id.btn_ic_play);
        play.performClick();
        Screens.idleUntil(() -> play.getVisibility() == View.GONE);
        // The stored path must name a file with exactly the served bytes.
        String saved = readPath(detail);
        assertArrayEquals(video, Files.readAllBytes(Paths.get(saved)));
        VideoView videoView = (VideoView) detail.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.placeholder_imageview).getVisibility());
        assertEquals(saved, shadowOf(videoView).getVideoPath());
    }

    @Test
    public void theDialogsCancelButtonStopsTheDownload() throws Exception {
        Detail_activity detail = openFirstExercise();
        detail.findViewById(R.id.btn_ic_play).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // A progress above zero shows the first half has arrived while the server is still waiting
        // on the latch.
        Screens.idleUntil(() -> progress.getProgress() > 0);
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idleUntil(() -> !progress.isShowing());
        assertEquals("لفو شد", ShadowToast.getTextOfLatestToast());

        sendRest.countDown();
        // The expected file name is the exercise id plus .mp4 in the app's external "folder"
        // directory.
        File file = new File(detail.getExternalFilesDir("folder"), detail.getIntent().getStringExtra("ID") + ".mp4");
        // The file still reaches full length after the cancel; the checks below show it is not
        // recorded as the exercise's video.
        Screens.idleUntil(() -> file.length() == video.length);
        // Gives any late work from the download thread time to finish, then one looper pass runs
        // whatever it posted, before the assertions.
        Thread.sleep(200);
        Screens.idleUntil(() -> true);
        assertNull(readPath(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_ic_play).getVisibility());
    }

    @Test
    public void offlineThePlayButtonAsksForTheInternet() throws Exception {
        Detail_activity detail = openFirstExercise();
        // A null active network makes the screen offline.
        shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        detail.findViewById(R.id.btn_ic_play).performClick();
        assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aVideoSentWithoutItsLengthIsSavedAndAMissingOneIsReported() throws Exception {
        Detail_activity detail = openFirstExercise();
        // No context handles /missing.mp4, so the server answers 404 and the download fails.
        pointAt(detail, "/missing.mp4");
        View play = detail.findViewById(R.id.btn_ic_play);
        play.performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Screens.idleUntil(() -> !progress.isShowing());
        assertEquals("دانلود انجام نشد", ShadowToast.getTextOfLatestToast());
        assertNull(readPath(detail));

        pointAt(detail, "/unmeasured.mp4");
        play.performClick();
        Screens.idleUntil(() -> play.getVisibility() == View.GONE);
        assertArrayEquals(video, Files.readAllBytes(Paths.get(readPath(detail))));
    }

    /**
     * Opens the launcher's first category's first exercise, with its gifPath pointed at this
     * test's server, which sends the first half of the video, then the rest once sendRest opens.
     * The server also sends the video as /unmeasured.mp4, without its length.
     */
    private Detail_activity openFirstExercise() throws Exception {
        // Port 0 takes a free port; pointAt reads it back from the server's address.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // A pool of threads lets other requests be served while the /pushup.mp4 handler blocks on
        // sendRest.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/pushup.mp4", exchange -> {
            // Announces the full length while only half is sent at first.
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(video, 0, video.length / 2);
                body.flush();
                sendRest.await();
                body.write(video, video.length / 2, video.length - video.length / 2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.createContext("/unmeasured.mp4", exchange -> {
            // A length of 0 makes the JDK server use chunked encoding, so the response carries no
            // Content-Length.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(video);
            }
        });
        server.start();

        ExerciseActivity exercises = Screens.open(ExerciseActivity.class, Screens.tapRow(Screens.startLauncher(), 0));
        Detail_activity detail = Screens.open(Detail_activity.class, Screens.tapRow(exercises, 0));
        // Updates the exercise's row through the provider after the screen opened; the download
        // uses this address.
        pointAt(detail, "/pushup.mp4");
        // Waits until the loader has filled the texts, so the tests see the loaded row.
        Screens.idleUntil(() -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    private void pointAt(Detail_activity detail, String file) {
        ContentValues gifPath = new ContentValues();
        gifPath.put(FitEntry.EX_GIF_PATH, "http://localhost:" + server.getAddress().getPort() + file);
        detail.getContentResolver().update(row(detail), gifPath, null, null);
    }

    private static Uri row(Detail_activity detail) {
        return Uri.withAppendedPath(FitEntry.EXERCISE_CONTENT_URI, detail.getIntent().getStringExtra("ID"));
    }

    private static String readPath(Detail_activity detail) {
        try (Cursor cursor = detail.getContentResolver().query(row(detail), null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(FitEntry.EX_READ_GIF_PATH));
        }
    }

    private static String text(Detail_activity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * Wraps the checked IOException so the method can initialise a field.
     */
    private static byte[] read(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
