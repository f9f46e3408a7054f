/*
 * Each test gets a fresh host from setUp, which also sets AppContextHolder.appContext, and
 * tearDown stops the host. The test builds the list activity, waits for six items and the first
 * thumbnail, and taps it. It then builds the detail activity from the intent that Robolectric
 * recorded and waits for page 0's image. Finally it taps the apply button and polls the
 * preferences, then checks the saved type, file and broadcast.
 */
package com.selsalor.notification.lockscreen.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.AppContextHolder;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.wallpaper.detail.view.ImageDetailActivity;
import com.selsalor.notification.lockscreen.wallpaper.list.view.WallpaperActivity;
import com.selsalor.notification.lockscreen.wallpaper.server.WallpaperServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The wallpaper list reads assets/wallpaper.json and shows the thumbnails served by the local
 * stand-in host; a tapped wallpaper opens in the detail pager, and its apply button saves it as
 * the background (type 2 and its file) and sends ACTION_UPDATE_BACKGROUND_PATH.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperFlowTest {
    private Application app;
    private WallpaperServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The static is set before any activity is built, so code reading it during the flow finds
        // the test application.
        AppContextHolder.appContext = app;
        // The host runs on the same string resource the app reads its URLs from.
        server = WallpaperServer.start(app.getString(R.string.wallpaper_base_url));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before the first idle. The deadline is checked only between
        // attempts, so a wait can overrun by one idle plus 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void wallpaperFromTheListOpensInDetailAndApplies() throws Exception {
        WallpaperActivity list = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.aw_rcv);
        // The count is polled rather than asserted once, because it reaches 6 only after the
        // looper has run.
        await("the list", () -> grid.getAdapter().getItemCount() == 6);
        await("the first thumbnail", () -> {
            View child = grid.getChildAt(0);
            return child != null && ((ImageView) child.findViewById(R.id.ili_image)).getDrawable() != null;
        });
        ImageView thumbnail = grid.getChildAt(0).findViewById(R.id.ili_image);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());

        grid.getChildAt(0).performClick();
        // Robolectric records started intents instead of launching them, so the detail screen is
        // built by hand from this intent below.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertNotNull("a tapped wallpaper opens the detail screen", detail);
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first grid item is expected to send type 0 and position 0. The -1 defaults make a
        // missing extra fail the check.
        assertEquals(0, detail.getIntExtra("type", -1));
        assertEquals(0, detail.getIntExtra("position", -1));

        ImageDetailActivity screen = Robolectric.buildActivity(ImageDetailActivity.class, detail).setup().get();
        ViewPager pager = screen.findViewById(R.id.aid_viewpager);
        await("the wallpaper page", () -> {
            // findViewWithTag compares tags with equals, so the autoboxed Integer 0 matches the
            // page tagged with position 0.
            View page = pager.findViewWithTag(0);
            return page != null && ((ImageView) page.findViewById(R.id.iip_image)).getDrawable() != null;
        });

        // The earlier broadcasts are cleared so that only those caused by the apply tap are
        // inspected.
        shadowOf(app).clearBroadcastIntents();
        screen.findViewById(R.id.aid_ok).performClick();
        SharedPreferences prefs = PreferenceHolder.INSTANCE.getPrefs();
        // The save is not finished when performClick returns, so it is polled. The "" default
        // keeps endsWith from meeting a null.
        await("the saved background", () -> prefs.getString("control_background_path", "").endsWith("0.img.png"));
        assertEquals(2, prefs.getInt("BACKGROUND_TYPE", -1));
        // A non-empty file proves the image bytes were written, not just the path.
        assertTrue(new File(prefs.getString("control_background_path", "")).length() > 0);
        boolean sent = false;
        // OR-ing over every broadcast makes the check independent of their order and of other
        // broadcasts.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent |= "ACTION_UPDATE_BACKGROUND_PATH".equals(intent.getAction());
        }
        assertTrue(sent);
    }
}
