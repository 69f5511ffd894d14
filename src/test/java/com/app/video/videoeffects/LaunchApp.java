/*
 * Starts the splash screen, lets one second of main-looper time pass so its delayed work can run,
 * and waits until the splash is finishing. It then rebuilds the intent the splash fired into a
 * real activity, using the class name in that intent's component, and prints that activity's
 * simple class name.
 */
package com.app.video.videoeffects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.video.videoeffects.activity.Partically_SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: starts the launcher with the stand-in server and names the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp extends AppTestSupport {
    @Test
    public void start() throws Exception {
        Partically_SplashActivity splash = Robolectric.buildActivity(Partically_SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // asSubclass throws ClassCastException if the started component is not an Activity, so
        // this line only accepts activity targets.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
    }
}
