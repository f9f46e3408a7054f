package com.google.android.gms.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the hide-apps screen: lists the launcher apps, each checked when its package is
 * in hide_app_table. d holds the apps to hide, by package name; the screen's save writes it.
 */
public final class gv {
    public final Context a;
    public final ToggleListener b;
    public final ArrayList<HiddenAppItem> c = new ArrayList<>();
    public final HashMap<String, uu> d = new HashMap<>();
    public final CompositeDisposable e = new CompositeDisposable();

    public gv(Context context, ToggleListener view) {
        this.a = context;
        this.b = view;
    }

    /**
     * Loads the list off the main thread; the view shows progress meanwhile and gets onFinish,
     * or the error message.
     */
    public final void a() {
        b.setVisible(true);
        e.add(Single.fromCallable(this::load)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    c.clear();
                    c.addAll(items);
                    b.setVisible(false);
                    b.onFinish();
                }, error -> {
                    b.setVisible(false);
                    b.showMessage(String.valueOf(error.getMessage()));
                }));
    }

    private List<HiddenAppItem> load() {
        HashMap<String, uu> hidden = new HashMap<>();
        for (uu app : PreferenceHolder.INSTANCE.getStore().getDao().a()) {
            hidden.put(app.c, app);
        }
        PackageManager packageManager = a.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<HiddenAppItem> items = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            String label = info.loadLabel(packageManager).toString();
            items.add(new HiddenAppItem(label, packageName, info.activityInfo.name, hidden.containsKey(packageName)));
        }
        Collator collator = Collator.getInstance();
        items.sort((one, two) -> collator.compare(one.appName, two.appName));
        // Filled before the list is shown, so no row can be toggled meanwhile.
        d.clear();
        d.putAll(hidden);
        return items;
    }
}
