// Stand-in for Play services' presence-flagged Parcelable codec (outside library, not served here).
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class e {
    public static void b(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
