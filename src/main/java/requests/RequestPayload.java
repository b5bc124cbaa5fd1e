/*
 * Parcelable holding a single nullable string. CREATOR reads back exactly what writeToParcel
 * writes, one string, so any new field must be added to both in the same order. equals and
 * hashCode depend only on that string, and null matches null.
 */
package requests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class RequestPayload implements Parcelable {
    public static final Parcelable.Creator<RequestPayload> CREATOR = new Parcelable.Creator<RequestPayload>() {
        @Override
        public RequestPayload createFromParcel(Parcel in) {
            return new RequestPayload(in.readString());
        }

        @Override
        public RequestPayload[] newArray(int size) {
            return new RequestPayload[size];
        }
    };
    public final String value;

    public RequestPayload(String value) { this.value = value; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public boolean equals(Object o) {
        return o instanceof RequestPayload && Objects.equals(value, ((RequestPayload) o).value);
    }

    @Override public int hashCode() {
        return Objects.hashCode(value);
    }
}
