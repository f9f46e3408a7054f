/*
 * Immutable parcelable value carrying a request's timing and priority settings, client and package
 * identity, location, bundles of extras and session data, several lists, and mode, label and
 * display fields. The constructor replaces a null extras, sessionData or tags with an empty
 * container. equals compares the fields one by one, using ArrayOps.bundlesEqual for the bundles.
 * writeToParcel writes each field under its own numbered id inside an object header.
 */
package com.google.android.gms.compat;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LocationRequestParcel extends AbstractSafeParcelable {
    /**
     * Parcelable factory the platform looks up to rebuild instances from a parcel; it has to read
     * the same ids that writeToParcel writes.
     */
    public static final Parcelable.Creator<LocationRequestParcel> CREATOR = new RequestCreator();
    public final int versionCode;
    @Deprecated
    public final long interval;
    public final Bundle extras;
    @Deprecated
    public final int priority;
    public final List geofences;
    public final boolean waitForAccurateLocation;
    public final int accuracy;
    public final boolean alwaysShow;
    public final String tag;
    public final ParcelableClientInfo clientInfo;
    public final Location location;
    public final String packageName;
    public final Bundle sessionData;
    public final Bundle sessionExtras;
    public final List triggers;
    public final String attributionTag;
    public final String accountName;
    @Deprecated
    public final boolean hideDisplay;
    public final ParcelableConfig sessionInfo;
    public final int mode;
    public final String label;
    public final List tags;
    public final int flags;
    public final String hint;
    public final int sequence;

    /**
     * Every argument is stored as given except three: a null extras or sessionData becomes a new
     * empty Bundle and a null tags becomes a new empty ArrayList, so those three fields are never
     * null. sessionExtras, geofences and triggers keep a null as passed.
     */
    public LocationRequestParcel(int versionCode, long interval, Bundle extras, int priority, List geofences, boolean waitForAccurateLocation, int accuracy, boolean alwaysShow, String tag, ParcelableClientInfo clientInfo, Location location, String packageName, Bundle sessionData, Bundle sessionExtras, List triggers, String attributionTag, String accountName, boolean hideDisplay, ParcelableConfig sessionInfo, int mode, String label, List tags, int flags, String hint, int sequence) {
        this.interval = interval;
        this.priority = priority;
        this.accuracy = accuracy;
        this.alwaysShow = alwaysShow;
        this.hideDisplay = hideDisplay;
        this.sessionInfo = sessionInfo;
        this.mode = mode;
        this.label = label;
        this.flags = flags;
        this.hint = hint;
        this.sequence = sequence;
        this.extras = extras == null ? new Bundle() : extras;
        this.geofences = geofences;
        this.waitForAccurateLocation = waitForAccurateLocation;
        this.tag = tag;
        this.clientInfo = clientInfo;
        this.location = location;
        this.packageName = packageName;
        this.sessionData = sessionData == null ? new Bundle() : sessionData;
        this.sessionExtras = sessionExtras;
        this.triggers = triggers;
        this.attributionTag = attributionTag;
        this.accountName = accountName;
        this.tags = tags == null ? new ArrayList() : tags;
        this.versionCode = versionCode;
    }
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LocationRequestParcel)) {
            return false;
        }
        LocationRequestParcel that = (LocationRequestParcel)other;
        // The first group of fields is tested here, and only when all of them match does the
        // second group decide the result. sessionInfo takes part in neither group, so two objects
        // differing only there are equal.
        if (((((((this.versionCode == that.versionCode) && (this.interval == that.interval)) && ArrayOps.bundlesEqual(this.extras, that.extras)) && (this.priority == that.priority)) && ObjectUtils.equal(this.geofences, that.geofences)) && (this.waitForAccurateLocation == that.waitForAccurateLocation)) && (this.accuracy == that.accuracy) && (this.alwaysShow == that.alwaysShow)) {
            return (ObjectUtils.equal(this.tag, that.tag)) && ObjectUtils.equal(this.clientInfo, that.clientInfo) && ObjectUtils.equal(this.location, that.location) && ObjectUtils.equal(this.packageName, that.packageName) && ArrayOps.bundlesEqual(this.sessionData, that.sessionData) && ArrayOps.bundlesEqual(this.sessionExtras, that.sessionExtras) && ObjectUtils.equal(this.triggers, that.triggers) && ObjectUtils.equal(this.attributionTag, that.attributionTag) && ObjectUtils.equal(this.accountName, that.accountName) && (this.hideDisplay == that.hideDisplay) && (this.mode == that.mode) && ObjectUtils.equal(this.label, that.label) && ObjectUtils.equal(this.tags, that.tags) && (this.flags == that.flags) && ObjectUtils.equal(this.hint, that.hint) && (this.sequence == that.sequence);
        }
        return false;
    }
    @Override
    public final int hashCode() {
        // Hashes the fields that equals compares but the bundles, which it compares by content
        // while a Bundle hashes by identity.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.versionCode), Long.valueOf(this.interval), Integer.valueOf(this.priority), this.geofences, Boolean.valueOf(this.waitForAccurateLocation), Integer.valueOf(this.accuracy), Boolean.valueOf(this.alwaysShow), this.tag, this.clientInfo, this.location, this.packageName, this.triggers, this.attributionTag, this.accountName, Boolean.valueOf(this.hideDisplay), Integer.valueOf(this.mode), this.label, this.tags, Integer.valueOf(this.flags), this.hint, Integer.valueOf(this.sequence)});
    }
    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        // Opens an object header and keeps its start position, which finishObjectHeader needs at
        // the end; every field is written between those two calls.
        int objectStart = ParcelHelper.beginObjectHeader(parcel, 20293);
        // Field ids 1 to 25 follow the constructor's parameter order. They form the wire layout,
        // so renumbering or reusing an id breaks the matching reader in CREATOR.
        ParcelHelper.writeInt(parcel, 1, this.versionCode);
        ParcelHelper.writeLong(parcel, 2, this.interval);
        ParcelHelper.writeBundle(parcel, 3, this.extras);
        ParcelHelper.writeInt(parcel, 4, this.priority);
        ParcelHelper.writeStringList(parcel, 5, this.geofences);
        ParcelHelper.writeBoolean(parcel, 6, this.waitForAccurateLocation);
        ParcelHelper.writeInt(parcel, 7, this.accuracy);
        ParcelHelper.writeBoolean(parcel, 8, this.alwaysShow);
        ParcelHelper.writeString(parcel, 9, this.tag);
        ParcelHelper.writeParcelable(parcel, 10, this.clientInfo, parcelFlags);
        ParcelHelper.writeParcelable(parcel, 11, this.location, parcelFlags);
        ParcelHelper.writeString(parcel, 12, this.packageName);
        ParcelHelper.writeBundle(parcel, 13, this.sessionData);
        ParcelHelper.writeBundle(parcel, 14, this.sessionExtras);
        ParcelHelper.writeStringList(parcel, 15, this.triggers);
        ParcelHelper.writeString(parcel, 16, this.attributionTag);
        ParcelHelper.writeString(parcel, 17, this.accountName);
        ParcelHelper.writeBoolean(parcel, 18, this.hideDisplay);
        ParcelHelper.writeParcelable(parcel, 19, this.sessionInfo, parcelFlags);
        ParcelHelper.writeInt(parcel, 20, this.mode);
        ParcelHelper.writeString(parcel, 21, this.label);
        ParcelHelper.writeStringList(parcel, 22, this.tags);
        ParcelHelper.writeInt(parcel, 23, this.flags);
        ParcelHelper.writeString(parcel, 24, this.hint);
        ParcelHelper.writeInt(parcel, 25, this.sequence);
        ParcelHelper.finishObjectHeader(parcel, objectStart);
    }
}
