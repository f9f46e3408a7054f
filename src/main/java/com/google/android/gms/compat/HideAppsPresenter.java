/*
 * Builds the hide-apps list. loadApps runs load on an io thread and delivers its rows to the main
 * thread, where they replace items and the view is told. load also resets appsToHide to the stored
 * rows, and HiddenAppToggleCallback edits it afterwards. disposables keeps the load's
 * subscription.
 */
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
 * in hide_app_table. appsToHide holds the apps to hide, by package name; the screen's save writes it.
 */
public final class HideAppsPresenter {
    public final Context context;
    public final ToggleListener view;
    /**
     * The rows the list shows, sorted by label. They are replaced as a whole on each successful
     * load.
     */
    public final ArrayList<HiddenAppItem> items = new ArrayList<>();
    /**
     * Package name maps to the app to hide. Every load rebuilds it from the stored rows, so
     * toggles made before a reload are lost.
     */
    public final HashMap<String, HiddenApp> appsToHide = new HashMap<>();
    /**
     * Holds the load subscription so it can be disposed with the screen.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public HideAppsPresenter(Context context, ToggleListener view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Loads the list off the main thread; the view shows progress meanwhile and gets onFinish,
     * or the error message.
     */
    public final void loadApps() {
        // Progress is shown before subscribing, and both the success path and the error path hide
        // it again.
        view.setVisible(true);
        disposables.add(Single.fromCallable(this::load)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    // The list is cleared first, so a second load replaces the rows instead of
                    // appending to them.
                    items.clear();
                    items.addAll(loaded);
                    view.setVisible(false);
                    view.onFinish();
                }, error -> {
                    view.setVisible(false);
                    // String.valueOf turns a null message into "null" instead of throwing.
                    view.showMessage(String.valueOf(error.getMessage()));
                }));
    }

    private List<HiddenAppItem> load() {
        HashMap<String, HiddenApp> hidden = new HashMap<>();
        // Stored rows are keyed by package name. Two rows with the same package keep the later
        // one.
        for (HiddenApp app : PreferenceHolder.INSTANCE.getStore().getDao().getAll()) {
            hidden.put(app.packageName, app);
        }
        PackageManager packageManager = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<HiddenAppItem> launcherApps = new ArrayList<>();
        // Every activity that resolves for MAIN with the LAUNCHER category becomes a row. An app
        // with two such activities appears twice, and both rows are checked or unchecked together.
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            String label = info.loadLabel(packageManager).toString();
            // A row is checked when its package is stored, whatever class name was saved with it.
            launcherApps.add(new HiddenAppItem(label, packageName, info.activityInfo.name, hidden.containsKey(packageName)));
        }
        // The Collator follows the default locale. For example, "Éclair" sorts before "Zoo", where
        // comparing plain code points would put it after.
        Collator collator = Collator.getInstance();
        launcherApps.sort((one, two) -> collator.compare(one.appName, two.appName));
        // Filled before the list is shown, so no row can be toggled meanwhile.
        appsToHide.clear();
        appsToHide.putAll(hidden);
        return launcherApps;
    }
}
