/*
 * Static helpers for the lock screen: runtime permission checks, bitmap loading, a two-pass stack
 * blur, media artwork lookup, posted-time labels, conversion of stored notification rows, and
 * intents for the store page, the permission screen and broadcasts. The class keeps no state of
 * its own; loadStoredNotifications reads the PreferenceHolder singleton and its stores. The Glide
 * loaders call submit().get(), so they block the calling thread until the bitmap is ready. Each
 * loader turns a failure into null, so callers must handle a missing bitmap. getArtwork and
 * getWallpaperBitmap fall back to bundled drawables through loadDefaultArtwork and
 * loadDefaultBackground.
 */
package com.google.android.gms.compat;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadata;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.RequestPermissionActivity;
import com.selsalor.notification.lockscreen.service.NotificationService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class LockScreenUtils {
    public static boolean hasPhoneStatePermission(Context context) {
        // Runtime permissions start at API 23; below that level the check reports the permission
        // as granted.
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }

    // Stack blur over a mutable copy of the bitmap; alpha is kept, null for a radius below 1
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        try {
            // Works on a mutable copy so the source bitmap is untouched. Any exception, including
            // a failed copy, makes the method return null.
            Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
            if (radius < 1) {
                return null;
            }
            int width = copy.getWidth();
            int height = copy.getHeight();
            int pixelCount = width * height;
            // ARGB pixels in row-major order. The horizontal pass reads them into the three
            // channel arrays, and the vertical pass writes the final colour back here before
            // setPixels.
            int[] pixels = new int[pixelCount];
            copy.getPixels(pixels, 0, width, 0, 0, width, height);
            int maxX = width - 1;
            int maxY = height - 1;
            // Window length: radius 2 gives 5 samples, running from two left of the centre to two
            // right of it.
            int div = (radius * 2) + 1;
            int[] red = new int[pixelCount];
            int[] green = new int[pixelCount];
            int[] blue = new int[pixelCount];
            // Shared scratch space for clamped indices. It holds column offsets in the horizontal
            // pass and row start indices in the vertical pass, so it is sized to the larger
            // dimension.
            int[] offsets = new int[Math.max(width, height)];
            // Because div is always odd, this always equals radius + 1.
            int halfDiv = (div + 1) >> 1;
            // divSum equals the sum of the triangle weights: radius 2 gives div 5, halfDiv 3 and
            // divSum 9, which is 1+2+3+2+1.
            int divSum = halfDiv * halfDiv;
            // Radius 2 gives 256 * 9 = 2304 entries, and the largest possible sum, 255 * 9 = 2295,
            // fits below that.
            int tableSize = 256 * divSum;
            // The lookup table replaces a division per channel. A weighted sum lies in
            // 0..255*divSum, so 256*divSum entries cover every sum.
            int[] divTable = new int[tableSize];
            for (int k = 0; k < tableSize; k++) {
                divTable[k] = k / divSum;
            }
            // Ring of div RGB samples covering the window around the current pixel.
            int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, div, 3);
            // Weight of the centre sample. Each step outwards loses 1, so both ends of the window
            // weigh 1.
            int weightBase = radius + 1;
            // index walks every pixel in order, while rowStart stays on the first pixel of the
            // current row.
            int index = 0;
            int rowStart = 0;
            // Horizontal pass
            for (int y = 0; y < height; y++) {
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int redOutSum = 0;
                int greenOutSum = 0;
                int blueOutSum = 0;
                int redInSum = 0;
                int greenInSum = 0;
                int blueInSum = 0;
                // Seeds the window for the row. Negative offsets repeat the first pixel and
                // offsets past maxX repeat the last. The out sums hold the centre and left half,
                // and the in sums hold the right half.
                for (int offset = -radius; offset <= radius; offset++) {
                    int pixel = pixels[index + Math.min(maxX, Math.max(offset, 0))];
                    int[] entry = stack[offset + radius];
                    entry[0] = (pixel & 0xff0000) >> 16;
                    entry[1] = (pixel & 0xff00) >> 8;
                    entry[2] = pixel & 0xff;
                    int weight = weightBase - Math.abs(offset);
                    redSum += entry[0] * weight;
                    greenSum += entry[1] * weight;
                    blueSum += entry[2] * weight;
                    if (offset > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }
                }
                // The stack pointer starts at the centre sample of the ring.
                int stackPointer = radius;
                for (int x = 0; x < width; x++) {
                    // The table turns the weighted total straight into the average. With radius 2,
                    // a flat area of value 200 sums to 1800 and reads back as 200.
                    red[index] = divTable[redSum];
                    green[index] = divTable[greenSum];
                    blue[index] = divTable[blueSum];
                    // Slides the window one pixel: remove the outgoing half, drop the oldest
                    // sample, read the next pixel clamped to maxX, add the incoming half, then
                    // move the new centre from the in sums to the out sums.
                    redSum -= redOutSum;
                    greenSum -= greenOutSum;
                    blueSum -= blueOutSum;
                    // With radius 2 and stackPointer 2 this is slot 0, the leftmost sample of the
                    // window. That slot is then overwritten with the pixel entering on the right.
                    int[] entry = stack[((stackPointer - radius) + div) % div];
                    redOutSum -= entry[0];
                    greenOutSum -= entry[1];
                    blueOutSum -= entry[2];
                    // Column offsets depend only on x, so they are filled on the first row and
                    // reused for every later row.
                    if (y == 0) {
                        // Width 10 and radius 2 give min(11, 9) = 9 for x 8, so the last pixel
                        // repeats at the right edge.
                        offsets[x] = Math.min(x + radius + 1, maxX);
                    }
                    int pixel = pixels[rowStart + offsets[x]];
                    entry[0] = (pixel & 0xff0000) >> 16;
                    entry[1] = (pixel & 0xff00) >> 8;
                    entry[2] = pixel & 0xff;
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                    redSum += redInSum;
                    greenSum += greenInSum;
                    blueSum += blueInSum;
                    // Moves the centre one slot forward in the ring; with div 5 it wraps from 4
                    // back to 0.
                    stackPointer = (stackPointer + 1) % div;
                    // The sample that becomes the centre moves from the in sums to the out sums,
                    // because the out side includes the centre.
                    int[] next = stack[stackPointer];
                    redOutSum += next[0];
                    greenOutSum += next[1];
                    blueOutSum += next[2];
                    redInSum -= next[0];
                    greenInSum -= next[1];
                    blueInSum -= next[2];
                    index++;
                }
                // index has already advanced by width, so both index and rowStart now point at the
                // first pixel of the next row.
                rowStart += width;
            }
            // Vertical pass
            for (int x = 0; x < width; x++) {
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int redOutSum = 0;
                int greenOutSum = 0;
                int blueOutSum = 0;
                int redInSum = 0;
                int greenInSum = 0;
                int blueInSum = 0;
                // Starts radius rows above the top; Math.max clamps those samples to row 0.
                int rowOffset = -radius * width;
                for (int offset = -radius; offset <= radius; offset++) {
                    int source = Math.max(0, rowOffset) + x;
                    int[] entry = stack[offset + radius];
                    entry[0] = red[source];
                    entry[1] = green[source];
                    entry[2] = blue[source];
                    int weight = weightBase - Math.abs(offset);
                    redSum += red[source] * weight;
                    greenSum += green[source] * weight;
                    blueSum += blue[source] * weight;
                    if (offset > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }
                    // Stops advancing once the row reaches maxY. A bitmap shorter than the radius
                    // therefore repeats its bottom row instead of reading past the end.
                    if (offset < maxY) {
                        rowOffset += width;
                    }
                }
                int stackPointer = radius;
                // Walks down column x, moving one row of width pixels per step.
                int target = x;
                for (int y = 0; y < height; y++) {
                    // Keeps the original alpha byte and replaces only RGB with the blurred values.
                    pixels[target] = (pixels[target] & 0xff000000) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];
                    redSum -= redOutSum;
                    greenSum -= greenOutSum;
                    blueSum -= blueOutSum;
                    // Same ring logic as the horizontal pass, but the ring now holds the blurred
                    // channel values of one column.
                    int[] entry = stack[((stackPointer - radius) + div) % div];
                    redOutSum -= entry[0];
                    greenOutSum -= entry[1];
                    blueOutSum -= entry[2];
                    if (x == 0) {
                        // Holds the start index of row y+radius+1, clamped to maxY. It is filled
                        // in the first column and reused for the other columns.
                        offsets[y] = Math.min(y + weightBase, maxY) * width;
                    }
                    int source = offsets[y] + x;
                    entry[0] = red[source];
                    entry[1] = green[source];
                    entry[2] = blue[source];
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                    redSum += redInSum;
                    greenSum += greenInSum;
                    blueSum += blueInSum;
                    stackPointer = (stackPointer + 1) % div;
                    int[] next = stack[stackPointer];
                    redOutSum += next[0];
                    greenOutSum += next[1];
                    blueOutSum += next[2];
                    redInSum -= next[0];
                    greenInSum -= next[1];
                    blueInSum -= next[2];
                    target += width;
                }
            }
            // Writes the blurred pixels into the copy; the input bitmap is never modified here.
            copy.setPixels(pixels, 0, width, 0, 0, width, height);
            return copy;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Artwork lookup order: ART, ALBUM_ART, ALBUM_ART_URI, ART_URI, then the bundled ic_itune
     * image. A URI that cannot be opened throws FileNotFoundException to the caller. A stream that
     * fails to decode falls through to the bundled image.
     */
    public static Bitmap getArtwork(Context context, MediaMetadata mediaMetadata) throws FileNotFoundException {
        // Null metadata returns null rather than the bundled artwork. Only non-null metadata with
        // no usable art reaches loadDefaultArtwork.
        if (mediaMetadata == null) {
            return null;
        }
        Bitmap bitmap = mediaMetadata.getBitmap("android.media.metadata.ART");
        if (bitmap == null) {
            bitmap = mediaMetadata.getBitmap("android.media.metadata.ALBUM_ART");
        }
        if (bitmap == null) {
            String artUri = mediaMetadata.getString("android.media.metadata.ALBUM_ART_URI");
            if (TextUtils.isEmpty(artUri)) {
                artUri = mediaMetadata.getString("android.media.metadata.ART_URI");
            }
            if (!TextUtils.isEmpty(artUri)) {
                InputStream artStream = context.getContentResolver().openInputStream(Uri.parse(artUri));
                bitmap = BitmapFactory.decodeStream(artStream);
                // The stream is closed after decoding. A failure to close is ignored and the
                // decoded bitmap is still used.
                try {
                    artStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (bitmap == null) {
            return loadDefaultArtwork(context);
        }
        return bitmap;
    }

    public static Bitmap loadBitmap(Context context, String url) {
        try {
            // Blocks on get() until the load finishes. Any failure is printed and yields null; the
            // listener callbacks do nothing.
            return Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {

                @Override
                public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            }).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadBitmapUncached(Context context, String url) {
        try {
            // Same as loadBitmap except it also passes a value built from the current time, which changes
            // every millisecond.
            return Glide.with(context).asBitmap().load(url).signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))).listener(new RequestListener<Bitmap>() {

                @Override
                public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            }).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Converts stored records into notifications, skipping those whose package appears in the
     * excluded list. Any exception gives an empty list rather than a partial one.
     */
    public static List<LockScreenNotification> loadStoredNotifications() {
        try {
            PreferenceHolder holder = PreferenceHolder.INSTANCE;
            // Notification rows come from the secondary store, and the excluded apps come from
            // getStore of the same holder.
            List<UserNotification> stored = PreferenceHolder.INSTANCE.getSecondaryStoreLazy().getValue().getDao().getAll();
            ArrayList<LockScreenNotification> items = new ArrayList<>();
            Date now = new Date();
            // A missing preference defaults to true, which selects the 24-hour HH:mm pattern in
            // formatPostedTime.
            boolean use24Hour = PreferenceValues.getBoolean(holder.getPrefs(), "sb_time_format", true);
            List<HiddenApp> excluded = holder.getStore().getDao().getAll();
            // Used as a set of excluded keys, so duplicate entries collapse into one.
            HashMap excludedPackages = new HashMap();
            for (HiddenApp entry : excluded) {
                // Only the package name is used as the key; the stored value is never read.
                excludedPackages.put(entry.packageName, true);
            }
            for (UserNotification data : stored) {
                // Kept rows stay in the order the DAO returned them.
                if (!excludedPackages.containsKey(data.packageName)) {
                    LockScreenNotification item = new LockScreenNotification();
                    item.key = data.key;
                    item.id = data.id;
                    item.notificationId = data.notificationId;
                    item.packageName = data.packageName;
                    long time = data.timePosted;
                    item.postTime = time;
                    item.title = data.title;
                    item.text = data.content;
                    item.appName = data.appName;
                    // Time text is computed once here, relative to a single now shared by the
                    // whole batch.
                    item.timeLabel = formatPostedTime(now, time, use24Hour);
                    items.add(item);
                }
            }
            return items;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * Bundled artwork fallback; returns null if the load fails.
     */
    public static Bitmap loadDefaultArtwork(Context context) {
        try {
            // Both listener methods return false, so Glide still completes or fails the future as
            // usual and get() sees that result.
            return Glide.with(context).asBitmap().load(R.drawable.ic_itune).listener(new RequestListener<Bitmap>() {

                @Override
                public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            }).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Bundled background used when the wallpaper cannot be read; returns null if the load fails.
     */
    public static Bitmap loadDefaultBackground(Context context) {
        try {
            // Blocks like loadDefaultArtwork until the drawable is decoded; a null result means
            // the load failed.
            return Glide.with(context).asBitmap().load(R.drawable.default_background).listener(new RequestListener<Bitmap>() {

                @Override
                public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            }).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Day counts are elapsed 24-hour spans, not calendar days: 30 hours ago is "yesterday"
     * whatever midnight fell between. A future time gives negative minutes and so an empty label.
     */
    public static String getNotificationDayLabel(long time, Context context) {
        Date posted = new Date(time);
        Date now = new Date();
        // All three counts truncate the same difference toward zero, so 89 minutes gives 1 hour
        // and 0 days.
        long toMinutes = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - posted.getTime());
        long toHours = TimeUnit.MILLISECONDS.toHours(now.getTime() - posted.getTime());
        long toDays = TimeUnit.MILLISECONDS.toDays(now.getTime() - posted.getTime());
        // Under five minutes gives an empty label; for example, a post from 3 minutes ago gives
        // toMinutes 3.
        if (toMinutes < 5) {
            return "";
        }
        // Less than six hours elapsed gives the "early today" text.
        if (toDays == 0 && toHours < 6) {
            return context.getString(R.string.notification_early_today);
        }
        // Reached with 6 to 23 hours elapsed; for example, 10 hours gives the today text.
        if (toDays == 0) {
            return context.getString(R.string.notification_today);
        }
        if (toDays == 1) {
            return context.getString(R.string.notification_yesterday);
        }
        // Reached at 48 hours or more: 50 hours gives toDays 2 and shows the abbreviated month and
        // day in the default locale.
        return new SimpleDateFormat("MMM dd").format(posted);
    }

    public static Bitmap getWallpaperBitmap(Context context) {
        try {
            // Only a BitmapDrawable wallpaper is handled. Any other drawable type, or any
            // exception, falls back to the bundled default background.
            return ((BitmapDrawable) WallpaperManager.getInstance(context).getDrawable()).getBitmap();
        } catch (Exception e) {
            // The failure is printed, then the bundled background is returned. That background can
            // itself be null if its load fails.
            e.printStackTrace();
            return loadDefaultBackground(context);
        }
    }

    /**
     * Matches by substring of this app's flattened NotificationService name in the enabled
     * listeners setting. A missing setting or any exception gives false.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        try {
            // Built from this context's package, so only this app's NotificationService is
            // checked.
            ComponentName componentName = new ComponentName(context, NotificationService.class);
            String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            if (enabledListeners != null) {
                return enabledListeners.contains(componentName.flattenToString());
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasCameraPermission(Context context) {
        // The version check short-circuits before Context.checkSelfPermission, which exists only
        // from API 23.
        return Build.VERSION.SDK_INT < 23 || context.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasReadStoragePermission(Context context) {
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public static void openStorePage(Context context) {
        // Opens this app's own listing through a market URI. If no activity can handle it,
        // ActivityNotFoundException is caught and nothing happens. The new-task flag lets the call
        // start from a non-activity context.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatPostedTime(Date now, long time, boolean use24Hour) {
        Date posted = new Date(time);
        // "Same day" here means under 24 hours elapsed; anything older shows the month and day
        // instead of the time.
        return TimeUnit.MILLISECONDS.toDays(now.getTime() - posted.getTime()) == 0 ? new SimpleDateFormat(use24Hour ? "HH:mm" : "hh:mm").format(posted) : new SimpleDateFormat("MMM dd").format(posted);
    }

    public static void startNotificationPermissionRequest(Context context) {
        try {
            Intent intent = new Intent(context, RequestPermissionActivity.class);
            // Combines FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_SINGLE_TOP; a new task is needed
            // when context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The action string is the only data this intent carries to RequestPermissionActivity.
            intent.setAction("INTENT_EXTRA_GRANT_NOTIFICATION_PERMISSION");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The failure is printed and the call returns normally.
            e.printStackTrace();
        }
    }

    public static void sendActionBroadcast(String action, Context context) {
        // Implicit broadcast carrying only the action, with no extras and no target package.
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

    public static void setImageBitmapSafely(AppCompatImageView imageView, Bitmap bitmap) {
        // A null view is ignored. If setting the bitmap throws, the image is cleared instead.
        if (imageView != null) {
            try {
                imageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                imageView.setImageBitmap(null);
            }
        }
    }

    public static boolean hasReadMediaImagesPermission(Context context) {
        // Unlike hasReadStoragePermission, there is no SDK level check here.
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads this flag with false as the default. MainOrOthersAdsInitListener skips showing the ad
     * when it returns true.
     */
    public static boolean o(SharedPreferences sharedPreferences) {
        return PreferenceValues.getBoolean(sharedPreferences, "megavietbm_proversion_lock_screen", false);
    }
}
