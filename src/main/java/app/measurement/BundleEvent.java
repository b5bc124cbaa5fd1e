/*
 * A Parcelable that wraps one Bundle; the parcel form is that Bundle alone, so writing and reading
 * are exact mirrors.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BundleEvent implements Parcelable {
    public static final Parcelable.Creator<BundleEvent> CREATOR = new Parcelable.Creator<BundleEvent>() {
        @Override
        public BundleEvent createFromParcel(Parcel in) {
            // The Bundle is read with this class's loader so that Parcelable values inside it can
            // be resolved when it is unpacked.
            return new BundleEvent(in.readBundle(BundleEvent.class.getClassLoader()));
        }

        @Override
        public BundleEvent[] newArray(int size) {
            return new BundleEvent[size];
        }
    };
    public final Bundle bundle;

    public BundleEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        // Zero means the contents include no file descriptors.
        return 0;
    }
}
