/*
 * Reads the provider entries from the app's own package info and builds each one through
 * Robolectric, passing its ProviderInfo to create so the manifest's attributes come with it. Call
 * it once, before starting anything that depends on a provider having run.
 */
package com.selsalor.notification.lockscreen.host;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Creates the content providers of the app's manifest, as a device does when the app's process
 * starts. Robolectric creates a provider only when its authority is first used, so a provider that
 * works through its start (TedPermissionProvider keeps the context TedPermission reads) would
 * otherwise never run.
 */
public final class ManifestProviders {
    private ManifestProviders() {
    }

    public static void create() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The flag makes PackageManager fill in the providers array.
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            // Class.forName needs the provider class on the test classpath, and asSubclass throws
            // ClassCastException if the named class is not a ContentProvider.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
    }
}
