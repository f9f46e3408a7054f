/*
 * Checks that Glide, started on the bare Application, picks up the app's module, which resolves
 * "BMPACKAGENAME$"-prefixed strings to package icons. The PackageManager shadow is given an icon
 * for one package; load fetches it through Glide, compares its color, and expects the load of a
 * package with no icon to fail. The loads run on a worker thread, and any error is rethrown on the
 * test thread.
 */
package com.selsalor.notification.lockscreen.glidemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's Glide module is found and registers the app-icon loader: "BMPACKAGENAME$<package>"
 * loads that package's icon, and the load of an unknown package fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideModuleTest {

    @Test
    public void appIconsLoadThroughTheModule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only this package is given an icon; com.example.absent has none, which is what makes the
        // second load fail.
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.mail", new ColorDrawable(0xFF3F51B5));
        // Glide's blocking get() refuses the main thread, so the loads run on a thread of their own.
        AtomicReference<Throwable> error = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                load(app);
            } catch (Throwable t) {
                error.set(t);
            }
        });
        worker.start();
        // Each load waits at most 20 seconds, so 60 leaves room for both; an assertion that fails
        // inside load comes back through error.
        worker.join(60000);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
    }

    private static void load(Application app) throws Exception {
        // The color set on the shadow must come back unchanged, which shows the drawable came from
        // the PackageManager entry.
        Drawable icon = Glide.with(app).load("BMPACKAGENAME$com.example.mail").submit().get(20, TimeUnit.SECONDS);
        assertTrue(icon instanceof ColorDrawable);
        assertEquals(0xFF3F51B5, ((ColorDrawable) icon).getColor());
        boolean failed = false;
        try {
            // The failure surfaces from the future's get as an ExecutionException; a
            // TimeoutException is not caught here and would fail the test.
            Glide.with(app).load("BMPACKAGENAME$com.example.absent").submit().get(20, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            failed = true;
        }
        assertTrue(failed);
    }
}
