/*
 * Named option identified by a non-empty string key, carrying a nullable default value and an
 * updater that can feed key bytes and a value into a MessageDigest. Equality and hashing use only
 * the key, so two options with the same key but different defaults count as equal, for example in
 * sets or map keys.
 */
package com.google.android.gms.compat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class CacheOption<T> {

    @NonNull
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(
            @NonNull byte[] keyBytes,
            @NonNull Object value,
            @NonNull MessageDigest messageDigest
        ) {

        }
    };

    @Nullable
    public final T defaultValue;
    @NonNull
    public final CacheKeyUpdater<T> updater;
    @NonNull
    public final String key;
    @Nullable
    public volatile byte[] keyBytes;

    public CacheOption(@NonNull String key, @Nullable T defaultValue, @NonNull CacheKeyUpdater<T> updater) {
        // TextUtils.isEmpty is true for both null and "", so both are rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = key;
            this.defaultValue = defaultValue;
            this.updater = updater;
        }
    }

    @NonNull
    public static <T> CacheOption<T> memory(@NonNull String key, @Nullable T defaultValue) {
        return new CacheOption(key, defaultValue, EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object that) {
        if (that instanceof CacheOption) {
            CacheOption<?> other = (CacheOption) that;
            return this.key.equals(other.key);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    public interface CacheKeyUpdater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    @Override
    @NonNull
    public String toString() {
        // For key "size" this yields Option{key='size'}.
        StringBuilder sb = new StringBuilder("Option{key='")
            .append(this.key)
            .append('\'')
            .append('}');
        return sb.toString();
    }
}
