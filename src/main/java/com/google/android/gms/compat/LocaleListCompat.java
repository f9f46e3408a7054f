/*
 * Wraps a locale list behind LocaleListDelegate so callers get one type on every SDK level. The
 * factory picks a delegate by platform version, and equality, hashing and text all forward to that
 * delegate. Two instances are equal exactly when their delegates are equal.
 */
package com.google.android.gms.compat;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

    public static final int DEFAULT_VALUE;

    public final LocaleListDelegate mImpl;

    static {
        DEFAULT_VALUE = 0;
        // Builds an empty list once when the class is loaded.
        of();
    }

    /**
     * Keeps every call to the API 24 LocaleList class in one nested class, so those calls are only
     * reached on devices where of takes the SDK 24 branch.
     */
    public static final class Api24Impl {

        public static LocaleList newLocaleList(Locale... localeArr) {
            return new LocaleList(localeArr);
        }

        public static LocaleList getAdjustedDefaultList() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefaultList() {
            return LocaleList.getDefault();
        }
    }

    /**
     * The delegate is stored as given and every later call goes through it, so it must not be
     * null.
     */
    public LocaleListCompat(LocaleListDelegate impl) {
        mImpl = impl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LocaleListCompat)) {
            return false;
        }
        // Equality forwards to the delegate, so the result depends on the delegate's own equals.
        return mImpl.equals(((LocaleListCompat) obj).mImpl);
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing the same delegate, so equal wrappers give equal hash codes.
        return mImpl.hashCode();
    }

    public static LocaleListCompat of(Locale... localeArr) {
        // From API 24 the platform LocaleList is wrapped; below that the array goes to
        // LegacyLocaleList instead.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList list = Api24Impl.newLocaleList(localeArr);
            return new LocaleListCompat(new Api24LocaleList(list));
        }
        return new LocaleListCompat(new LegacyLocaleList(localeArr));
    }

    @Override
    public final String toString() {
        return mImpl.toString();
    }
}
