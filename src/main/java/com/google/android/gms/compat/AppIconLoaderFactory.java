/*
 * Plugs app icons into Glide. The factory builds a loader, the loader accepts prefixed String
 * models and turns each into a fetcher, and the fetcher asks the PackageManager for the icon and
 * hands it to Glide's callback. The same Context is passed down from the factory to the loader to
 * the fetcher.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Glide loader factory for app icons: a model "BMPACKAGENAME$<package>" loads that package's
 * launcher icon from the PackageManager. Any other String is left to Glide's own loaders.
 */
public final class AppIconLoaderFactory implements ModelLoaderFactory<String, Drawable> {
    private static final String PREFIX = "BMPACKAGENAME$";
    public final Context context;

    public AppIconLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader<String, Drawable> build(MultiModelLoaderFactory multiFactory) {
        return new AppIconLoader(context);
    }

    /**
     * The factory holds nothing beyond the context, so there is nothing to release.
     */
    @Override
    public void teardown() {
    }

    static final class AppIconLoader implements ModelLoader<String, Drawable> {
        private final Context context;

        AppIconLoader(Context context) {
            this.context = context;
        }

        @Override
        public LoadData<Drawable> buildLoadData(String model, int width, int height, Options options) {
            // Glide calls this only for models that handles accepted, so the prefix is always
            // there to cut off, and the whole model serves as the cache key. For example,
            // BMPACKAGENAME$com.example.app fetches the icon of com.example.app.
            return new LoadData<>(new ObjectKey(model), new AppIconFetcher(context, model.substring(PREFIX.length())));
        }

        @Override
        public boolean handles(String model) {
            return model.startsWith(PREFIX);
        }
    }

    static final class AppIconFetcher implements DataFetcher<Drawable> {
        private final Context context;
        private final String packageName;

        AppIconFetcher(Context context, String packageName) {
            this.context = context;
            this.packageName = packageName;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Drawable> callback) {
            try {
                // The lookup runs synchronously, so the callback fires before loadData returns; an
                // unknown package is reported to Glide as a failed load with its
                // NameNotFoundException.
                callback.onDataReady(context.getPackageManager().getApplicationIcon(packageName));
            } catch (PackageManager.NameNotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        /**
         * Nothing is opened, so neither cleanup nor cancel has anything to undo.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
