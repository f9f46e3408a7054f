/*
 * Rebuilds a StatusResult from a parcel by reading tagged fields up to the end position returned
 * by SafeParcelReader.o. Each field id is mapped to one constructor argument.
 */
package com.google.android.gms.compat;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int o = SafeParcelReader.o(parcel);
        int i = 0;
        int i2 = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            // The id is the low 16 bits of the header int, but the whole header is still passed on
            // to the readers.
            char c2 = (char) readInt;
            if (c2 == 1) {
                i = SafeParcelReader.k(parcel, readInt);
            } else if (c2 == 2) {
                i2 = SafeParcelReader.k(parcel, readInt);
            } else if (c2 == 3) {
                pendingIntent = SafeParcelReader.c(parcel, readInt, PendingIntent.CREATOR);
            } else if (c2 != 4) {
                SafeParcelReader.n(parcel, readInt);
            } else {
                str = SafeParcelReader.d(parcel, readInt);
            }
        }
        SafeParcelReader.h(parcel, o);
        return new StatusResult(i, i2, pendingIntent, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusResult[i];
    }
}
