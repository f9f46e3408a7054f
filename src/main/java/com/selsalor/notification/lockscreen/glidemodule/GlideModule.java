/*
 * Registers an app-wide Glide component so that any image request whose model is a String is
 * turned into a Drawable by AppIconLoaderFactory. Glide tries this loader before its own String
 * loaders.
 */
package com.selsalor.notification.lockscreen.glidemodule;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.google.android.gms.compat.AppIconLoaderFactory;

@com.bumptech.glide.annotation.GlideModule
public class GlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        AppIconLoaderFactory stringDrawableLoaderFactory = new AppIconLoaderFactory(context);
        // String models are resolved to Drawables ahead of the default loaders
        registry.prepend(String.class, Drawable.class, stringDrawableLoaderFactory);
    }
}
