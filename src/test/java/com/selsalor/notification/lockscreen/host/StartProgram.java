/*
 * Uses a JUnit test as a launcher. start builds the manifest's providers, resolves the launch
 * intent PackageManager reports for the app, and runs that activity through setup. After each
 * screen it idles the main looper for 300 ms, takes the next started activity and builds it, for
 * up to five hops. show and texts walk the window's view tree depth first, printing each visible,
 * non-empty TextView.
 */
package com.selsalor.notification.lockscreen.host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


import static org.robolectric.Shadows.shadowOf;


/**
 * Starts the program under Robolectric (the host): creates the manifest's content providers and
 * launches the launcher activity as the system does, lets the splash delay pass, follows each
 * screen it starts, and prints what is shown.
 * Not part of the test run; README: mvn -q -B test -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void start() throws Exception {
        ManifestProviders.create(); // as a device does when the process starts
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(activity);
        // At most five further screens are followed, so two screens that keep starting each other
        // cannot loop forever.
        for (int hop = 0; hop < 5; hop++) {
            // 300 ms of main-looper time lets posted delays, such as the splash timer, fire before
            // starts are collected.
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // A start made through the application context is recorded on the application's
                // shadow, not the activity's, so both are checked.
                next = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            show(activity);
        }
    }

    private static void show(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
    }

    private static void texts(View view) {
        // A view that is not VISIBLE is skipped along with all its children, so hidden parts of a
        // screen print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }
}
