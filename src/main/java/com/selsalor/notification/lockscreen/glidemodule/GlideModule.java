package com.selsalor.notification.lockscreen.glidemodule;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.google.android.gms.compat.i50;
import com.google.android.gms.compat.q4;
import com.google.android.gms.compat.x40;
import com.google.android.gms.compat.y50;

/**
 * Glide module that registers a String-to-Drawable loader factory in the registry when Glide is
 * set up.
 */
public class GlideModule extends q4 {
    @Override
    public final void b(Context context, Glide glide, Registry registry) {
        x40 stringDrawableLoaderFactory = new x40(context);
        i50 loaderRegistry = registry.a;
        // Both registry objects are locked, outer before inner, so registering the factory and
        // clearing the collection below happen as one step for other threads.
        synchronized (loaderRegistry) {
            y50 loaderFactory = loaderRegistry.a;
            synchronized (loaderFactory) {
                // String models are resolved to Drawables ahead of the default loaders
                loaderFactory.a(String.class, Drawable.class, stringDrawableLoaderFactory, false);
            }
            loaderRegistry.b.a.clear();
        }
    }
}
