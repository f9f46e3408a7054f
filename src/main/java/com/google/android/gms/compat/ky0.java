package com.google.android.gms.compat;

import android.content.Context;

import com.selsalor.notification.lockscreen.R;

import java.util.ArrayList;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the wallpaper list: reads the bundled wallpaper.json (lb.run) on the io scheduler
 * into c, then tells the screen on the main thread. Every entry's url and thumb are taken relative
 * to the base URL e, the setting wallpaper_base_url.
 */
public final class ky0 {
    public final Context a;
    public final ContentListener b;
    public final ArrayList<DataRecord> c = new ArrayList<>();
    public final CompositeDisposable d = new CompositeDisposable();
    public final String e;

    public ky0(Context context, ContentListener listener) {
        this.a = context;
        this.b = listener;
        this.e = context.getString(R.string.wallpaper_base_url);
    }

    /**
     * Reloads the list. Success and failure end alike: the loading view hides and the screen shows
     * what c holds, an empty list giving the retry button.
     */
    public final void a() {
        b.setLoadingVisible(true);
        c.clear();
        d.add(Completable.fromAction(new lb(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    b.setLoadingVisible(false);
                    b.onLoaded();
                }, error -> {
                    error.printStackTrace();
                    b.setLoadingVisible(false);
                    b.onLoaded();
                }));
    }
}
