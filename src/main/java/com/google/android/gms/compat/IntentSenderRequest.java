/*
 * Carries an IntentSender, an optional fill-in Intent and two ints unchanged across a Parcel.
 * writeToParcel and the Parcel constructor form a matched pair, and CREATOR is the entry point the
 * platform uses to rebuild an instance. Every field is final, so an instance never changes after
 * construction.
 */
package com.google.android.gms.compat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are written in the order intentSender, fillInIntent, flagsMask, flagsValues. The Parcel
 * constructor must read them in exactly that order, or each value lands in the wrong field.
 */
@SuppressLint("BanParcelableUsage")
public final class IntentSenderRequest implements Parcelable {

    /**
     * Holds an IntentSender, an optional fill-in Intent, and two int values that are passed
     * through unchanged.
     */
    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    /**
     * No file descriptors are written, so this is always 0.
     */
    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the data, so readParcelable can rebuild
        // the right type; a null fillInIntent is written as a null marker and read back as null.
        dest.writeParcelable(this.intentSender, flags);
        dest.writeParcelable(this.fillInIntent, flags);
        dest.writeInt(this.flagsMask);
        dest.writeInt(this.flagsValues);
    }

    /**
     * Raw Creator type, so createFromParcel and newArray are declared to return Object and
     * Object[]; newArray still builds a typed IntentSenderRequest array for Parcel's array reads.
     */
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new IntentSenderRequest(in);
        }
        @Override
        public final Object[] newArray(int size) {
            return new IntentSenderRequest[size];
        }
    };

    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    /**
     * Reads back what writeToParcel wrote. Each nested Parcelable is read with its own class
     * loader.
     */
    public IntentSenderRequest(Parcel in) {
        this.intentSender = in.readParcelable(IntentSender.class.getClassLoader());
        this.fillInIntent = in.readParcelable(Intent.class.getClassLoader());
        this.flagsMask = in.readInt();
        this.flagsValues = in.readInt();
    }
}
