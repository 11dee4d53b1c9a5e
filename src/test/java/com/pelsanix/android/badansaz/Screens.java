package com.pelsanix.android.badansaz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts screens as the app does and waits for what loaders and background tasks deliver.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper, 10 s at most, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The activity of the manifest's MAIN/LAUNCHER entry, started as Android starts it. */
    @SuppressWarnings("unchecked")
    public static Activity startLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, launch).setup().visible().get();
    }

    /** Taps the row once the list has it, and returns the intent that the tap started. */
    public static Intent tapRow(Activity activity, int position) throws InterruptedException {
        ListView list = (ListView) activity.findViewById(R.id.list);
        idleUntil(() -> list.getAdapter().getCount() > position);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen with the intent that the app started it with, and shows it. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }
}
