/*
 * Starts GameActivity and lets three seconds of main-looper time pass so the engine runs. It then
 * pauses the activity and prints every message logged under the AndEngine tag to standard output.
 * It asserts nothing, so it fails only if start-up or the idle period throws.
 */
package com.evlatro.ichingpredictions;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The README's start command: runs GameActivity under Robolectric for a few seconds of game time. */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    @Test
    public void run() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // Robolectric's main looper runs queued and delayed work only when idled; this is where
        // the game actually runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndEngine")) {
            System.out.println(item.msg);
        }
    }
}
