// Stand-in for Play services measurement's Parcelable writer (outside library, not served here).
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public class F_2 {
    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
