package com.google.android.gms.compat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are written in the order c, d, e, f. The Parcel constructor must read them in exactly
 * that order, or each value lands in the wrong field.
 */
@SuppressLint("BanParcelableUsage")
public final class zx implements Parcelable {

    /**
     * Holds an IntentSender, an optional fill-in Intent, and two int values that are passed
     * through unchanged.
     */
    public zx(IntentSender sender, Intent intent, int mask, int values) {
        this.c = sender;
        this.d = intent;
        this.e = mask;
        this.f = values;
    }

    /**
     * No file descriptors are written, so this is always 0.
     */
    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.c, flags);
        dest.writeParcelable(this.d, flags);
        dest.writeInt(this.e);
        dest.writeInt(this.f);
    }

    public static final Parcelable.Creator<zx> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new zx(in);
        }
        @Override
        public final Object[] newArray(int size) {
            return new zx[size];
        }
    };

    public final IntentSender c;
    public final Intent d;
    public final int e;
    public final int f;

    /**
     * Reads back what writeToParcel wrote. Each nested Parcelable is read with its own class
     * loader.
     */
    public zx(Parcel in) {
        this.c = in.readParcelable(IntentSender.class.getClassLoader());
        this.d = in.readParcelable(Intent.class.getClassLoader());
        this.e = in.readInt();
        this.f = in.readInt();
    }
}
