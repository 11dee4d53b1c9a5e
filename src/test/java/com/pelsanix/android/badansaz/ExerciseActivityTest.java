/*
 * Opens the first category from the launcher and checks the exercise list, the marking of the
 * tapped row and the intent it sends to Detail_activity. A second test checks the disk-cache file
 * names that both list adapters give image URLs.
 */
package com.pelsanix.android.badansaz;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsanix.android.badansaz.data.FitnessContract.FitEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A category's exercises, reached from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

    @Test
    public void listsTheCategorysExercisesAndOpensTheTappedOne() throws Exception {
        // Goes through the launcher so the exercise screen gets the same intent a tap sends.
        ExerciseActivity activity = Screens.open(ExerciseActivity.class, Screens.tapRow(Screens.startLauncher(), 0));
        assertEquals("سینه", activity.getTitle().toString());
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Waits until the loader has delivered both rows of the first category.
        Screens.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("پرس سینه با دمبل", text(list, 1, R.id.tv_exercise_name));
        assertEquals("۳ ست ۱۰ تایی", text(list, 1, R.id.tv_repeat_exercise));

        Intent detail = Screens.tapRow(activity, 1);
        // After the tap only the tapped row's arrow turns red; row 0 keeps the plain arrow.
        Screens.idleUntil(() -> arrow(list, 1) == R.drawable.ic_arow_left_red);
        assertEquals(R.drawable.ic_arrow_left, arrow(list, 0));
        assertEquals(Detail_activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(FitEntry.EXERCISE_CONTENT_URI, detail.getData());
        // The ID extra is the tapped row's item id as a decimal string.
        assertEquals(Long.toString(list.getAdapter().getItemId(1)), detail.getStringExtra("ID"));
    }

    @Test
    public void imagesGetDiskCacheFilesOfTheirOwn() {
        ExerciseCursorAdapter.MyFileNameGenerator exercises = new ExerciseCursorAdapter(RuntimeEnvironment.getApplication(), null).new MyFileNameGenerator();
        CategoryCursorAdapter.MyFileNameGenerator categories = new CategoryCursorAdapter(RuntimeEnvironment.getApplication(), null).new MyFileNameGenerator();
        // The cache name is the image's file name with .jpg added, so different files get
        // different names.
        assertEquals("squat.png.jpg", exercises.generate("assets://images/squat.png"));
        assertNotEquals(exercises.generate("assets://images/squat.png"), exercises.generate("assets://images/lunge.png"));
        assertNotEquals(categories.generate("http://site.example/a/legs.png"), categories.generate("http://site.example/a/abs.png"));
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int arrow(ListView list, int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.img_arrow)).getDrawable()).getCreatedFromResId();
    }
}
