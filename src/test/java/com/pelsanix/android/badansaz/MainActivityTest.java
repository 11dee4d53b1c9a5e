/*
 * Starts the app from the manifest's launch entry, checks that the categories list shows three
 * rows with their images, and that tapping a row opens ExerciseActivity for that category. It also
 * checks that each options-menu item starts its screen, in menu order. The first test writes the
 * rendered launcher to target/launcher.png.
 */
package com.pelsanix.android.badansaz;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsanix.android.badansaz.Calories.Calories_Main_activity;
import com.pelsanix.android.badansaz.Calories.Dairy_Activity;
import com.pelsanix.android.badansaz.Calories.Foods_Activity;
import com.pelsanix.android.badansaz.Calories.FruitActivity;
import com.pelsanix.android.badansaz.Calories.VigetableActivity;
import com.pelsanix.android.badansaz.data.FitnessContract.FitEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start. Also the README's start command: it writes target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fa")
public class MainActivityTest {

    /**
     * Native graphics mode and the fa qualifier make the screenshot show real pixels in the
     * Persian resources.
     */
    @Test
    public void launcherListsTheShippedCategoriesAndOpensTheTappedOne() throws Exception {
        Activity launcher = Screens.startLauncher();
        ListView list = (ListView) launcher.findViewById(R.id.list);
        // Also waits for the third row's image, so the screenshot includes the loaded pictures.
        Screens.idleUntil(() -> list.getChildCount() == 3
                && ((ImageView) list.getChildAt(2).findViewById(R.id.img_exercise)).getDrawable() != null);
        assertEquals("سینه", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        screenshot(launcher, new File("target/launcher.png"));

        Intent exercises = Screens.tapRow(launcher, 1);
        assertEquals(ExerciseActivity.class.getName(), exercises.getComponent().getClassName());
        // The ID extra is resolved back through the provider to show that row 1 is the category
        // named پا.
        Cursor category = launcher.getContentResolver().query(FitEntry.CATEGORY_CONTENT_URI, null,
                "_id=?", new String[]{exercises.getStringExtra("ID")}, null);
        category.moveToFirst();
        assertEquals("پا", category.getString(category.getColumnIndex(FitEntry.CATEGORY_NAME)));
        category.close();
    }

    @Test
    public void optionsMenuOpensTheOtherScreens() throws Exception {
        Activity launcher = Screens.startLauncher();
        Class<?>[] screens = {BMIActivity.class, Calories_Main_activity.class, FruitActivity.class,
                VigetableActivity.class, Dairy_Activity.class, Foods_Activity.class, ContactWIthUs.class};
        for (int i = 0; i < screens.length; i++) {
            // Item id i is the index MainActivity gave it, so this clicks the menu entries in
            // order.
            shadowOf(launcher).clickMenuItem(i);
            // getNextStartedActivity removes each intent as it returns it, so every pass sees only
            // the intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view's size after layout sets the bitmap's size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
