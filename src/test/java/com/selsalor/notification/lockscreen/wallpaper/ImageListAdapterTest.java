/*
 * Starts the wallpaper host on the app's base URL and binds one record to the adapter inside a
 * two-column grid. It then runs the main looper and sleeps in turns until the first row's image
 * has a drawable, and clicks that row. The listener's captured position and view are checked
 * against row 0 and its ImageView. The host is stopped in finally.
 */
package com.selsalor.notification.lockscreen.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.compat.DataRecord;
import com.google.android.gms.compat.ImageListAdapter;
import com.google.android.gms.compat.OnItemClickListener;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.wallpaper.server.WallpaperServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The wallpaper grid's adapter loads each thumbnail from the wallpaper host (here the local
 * stand-in) and, on a tap, hands the listener the thumbnail itself, named for the shared-element
 * transition to the detail screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageListAdapterTest {

    @Test
    public void thumbnailLoadsAndATapHandsOverTheNamedThumbnail() throws Exception {
        // The activity is set up through its whole lifecycle first, so setContentView and the
        // grid's later layout run on a live activity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before any row is inflated, so the rows resolve the app's theme
        // attributes.
        activity.setTheme(R.style.AppTheme);
        String base = activity.getString(R.string.wallpaper_base_url);
        // The records below point at this same base URL, so the adapter's loads reach this host.
        WallpaperServer server = WallpaperServer.start(base);
        try {
            // The -1 start value makes the position check fail if the listener never runs.
            AtomicInteger clickedPosition = new AtomicInteger(-1);
            AtomicReference<View> clickedView = new AtomicReference<>();
            OnItemClickListener listener = (position, view) -> {
                clickedPosition.set(position);
                clickedView.set(view);
            };
            ImageListAdapter adapter = new ImageListAdapter(activity, listener);
            adapter.getItems().add(new DataRecord("0.img", base + "wallpapers/1.png", base + "thumbs/1.png"));
            RecyclerView grid = new RecyclerView(activity);
            // With one item in a span of 2, the single row is grid child 0.
            grid.setLayoutManager(new GridLayoutManager(activity, 2));
            grid.setAdapter(adapter);
            activity.setContentView(grid);

            // After a 20 s deadline the loop fails rather than hanging.
            long end = System.currentTimeMillis() + 20000;
            ImageView thumbnail = null;
            // The loop ends only once the row exists and its image has a drawable. Before the
            // first layout pass the row is null.
            while (thumbnail == null || thumbnail.getDrawable() == null) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the thumbnail did not load");
                }
                // idle() runs the main-looper tasks queued so far, including layout and anything
                // delivered to the main thread. The sleep lets work on other threads progress
                // between passes.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                View row = grid.getChildAt(0);
                thumbnail = row == null ? null : row.findViewById(R.id.ili_image);
            }
            assertEquals(View.VISIBLE, thumbnail.getVisibility());

            // The click goes to the row, yet the listener must receive the inner ImageView, as
            // assertSame shows.
            grid.getChildAt(0).performClick();
            assertEquals(0, clickedPosition.get());
            assertNotNull(clickedView.get());
            assertSame(thumbnail, clickedView.get());
            assertEquals("small_img0", ViewCompat.getTransitionName(clickedView.get()));
        } finally {
            // Stopping in finally means a failed assertion does not leave the host running for
            // later tests.
            server.stop();
        }
    }
}
