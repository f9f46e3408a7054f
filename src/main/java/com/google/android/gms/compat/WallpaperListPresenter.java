/*
 * Loads the wallpaper list off the main thread and reports the outcome to a ContentListener on the
 * main thread. loadWallpapers shows the loading view, empties wallpapers and hands the loading
 * work to LoadResultCallback, which fills that shared list. Both outcomes then hide the loading
 * view and call onLoaded, so the screen always reads the list afterwards.
 */
package com.google.android.gms.compat;

import android.content.Context;

import com.selsalor.notification.lockscreen.R;

import java.util.ArrayList;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the wallpaper list: reads the bundled wallpaper.json (LoadResultCallback.run) on the io scheduler
 * into wallpapers, then tells the screen on the main thread. Every entry's url and thumb are taken relative
 * to the base URL baseUrl, the setting wallpaper_base_url.
 */
public final class WallpaperListPresenter {
    public final Context context;
    public final ContentListener listener;
    public final ArrayList<DataRecord> wallpapers = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final String baseUrl;

    public WallpaperListPresenter(Context context, ContentListener listener) {
        this.context = context;
        this.listener = listener;
        this.baseUrl = context.getString(R.string.wallpaper_base_url);
    }

    /**
     * Reloads the list. Success and failure end alike: the loading view hides and the screen shows
     * what wallpapers holds, an empty list giving the retry button.
     */
    public final void loadWallpapers() {
        listener.setLoadingVisible(true);
        // Cleared before the load starts, so a second call replaces the earlier entries instead of
        // adding to them.
        wallpapers.clear();
        disposables.add(Completable.fromAction(new LoadResultCallback(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    listener.setLoadingVisible(false);
                    listener.onLoaded();
                }, error -> {
                    // A failure is only printed; the screen still gets onLoaded with whatever the
                    // list holds at that point.
                    error.printStackTrace();
                    listener.setLoadingVisible(false);
                    listener.onLoaded();
                }));
    }
}
