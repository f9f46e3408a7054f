/*
 * One click listener class serves three screens, picked by kind, and target must be the activity
 * type that the matching case casts to; a kind with no case does nothing.
 */
package com.google.android.gms.compat;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.NotificationSettingsActivity;
import com.selsalor.notification.lockscreen.wallpaper.detail.view.ImageDetailActivity;
import com.selsalor.notification.lockscreen.wallpaper.list.view.WallpaperActivity;

/**
 * Clicks: 0 NotificationSettingsActivity's back label; 2 applies the wallpaper shown on the detail
 * pager's current page; 3 reloads the wallpaper list (its retry button).
 */
public final class BackAndWallpaperClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackAndWallpaperClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((NotificationSettingsActivity) target).onBackPressed();
                return;
            case 2: {
                ImageDetailActivity activity = (ImageDetailActivity) target;
                try {
                    activity.setEnabledState(true);
                    WallpaperPresenter presenter = activity.presenter;
                    // For example, a pager on its third page gives 2, so the page looked up next
                    // is the one tagged with Integer 2, and the same index picks the wallpaper
                    // entry passed to setBackgroundFromBitmap.
                    int position = activity.binding.wallpaperPager.getCurrentItem();
                    // The pager's pages are tagged with their position.
                    View page = activity.binding.wallpaperPager.findViewWithTag(position);
                    ImageView image = page.findViewById(R.id.iip_image);
                    // The image's current drawable is turned into a bitmap, so what gets applied
                    // is exactly what the page shows.
                    Bitmap bitmap = DrawableSaver.toBitmap(image.getDrawable());
                    presenter.setBackgroundFromBitmap(bitmap, presenter.getWallpapers().get(position).getFirstValue());
                    Toast.makeText(activity, activity.getString(R.string.please_wait), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getString(R.string.err_img), Toast.LENGTH_LONG).show();
                    activity.finish();
                }
                return;
            }
            case 3:
                ((WallpaperActivity) target).presenter.loadWallpapers();
                return;
        }
    }
}
