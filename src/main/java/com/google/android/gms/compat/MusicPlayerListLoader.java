/*
 * A Callable that asks the package manager for every broadcast receiver answering
 * ACTION_MEDIA_BUTTON. Each receiver becomes an AppInfo holding its app label, package name,
 * receiver class name and app icon. The list is sorted with the shared name comparator and
 * returned, so a caller can run the query away from the main thread.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads, off the main thread, the music players a default can be chosen from: the apps with a
 * media-button receiver (the component the lock screen's player sends its keys to when no session
 * is active), sorted by name. Built with the screen and a case number (0).
 */
public final class MusicPlayerListLoader implements Callable<ArrayList<AppInfo>> {
    public final Context context;
    public final int type;

    public MusicPlayerListLoader(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public final ArrayList<AppInfo> call() {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<AppInfo> players = new ArrayList<>();
        // An app with several media-button receivers yields several entries, one per receiver,
        // since each keeps its own class name.
        for (ResolveInfo resolveInfo : packageManager.queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), 0)) {
            ActivityInfo receiver = resolveInfo.activityInfo;
            // Label and icon come from the owning application, not from the receiver, so two
            // receivers of one app show the same name and icon.
            players.add(new AppInfo(receiver.applicationInfo.loadLabel(packageManager).toString(),
                    receiver.packageName, receiver.name, receiver.applicationInfo.loadIcon(packageManager)));
        }
        // Sorts in place by adapting the Kotlin comparator function through invoke; an empty list
        // comes back unchanged.
        players.sort(NameComparatorKt.getNameComparator()::invoke);
        return players;
    }
}
