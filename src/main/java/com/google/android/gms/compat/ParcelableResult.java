/*
 * Carries a Bundle, a Feature array, an int version and a ResultInfo across a Parcel as tagged
 * fields inside an object header, with CREATOR building instances back from a Parcel.
 */
package com.google.android.gms.compat;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableResult> CREATOR;
    public Bundle extras;
    public Feature[] features;
    public int versionCode;
    public ResultInfo info;

    static {
        CREATOR = new ParcelableResultCreator();
    }

    public ParcelableResult() {
    }

    public ParcelableResult(Bundle bundle, Feature[] features, int i, ResultInfo info) {
        this.extras = bundle;
        this.features = features;
        this.versionCode = i;
        this.info = info;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginObjectHeader is handed to finishObjectHeader after the
        // last field, so all four writes must stay between the two calls.
        int beginObjectHeader = ParcelHelper.beginObjectHeader(parcel, 20293);
        ParcelHelper.writeBundle(parcel, 1, this.extras);
        // Field ids 1 to 4 tag each value; changing an id changes what a reader of this parcel
        // finds.
        ParcelHelper.writeParcelableArray(parcel, 2, this.features, i);
        ParcelHelper.writeInt(parcel, 3, this.versionCode);
        ParcelHelper.writeParcelable(parcel, 4, this.info, i);
        ParcelHelper.finishObjectHeader(parcel, beginObjectHeader);
    }
}
