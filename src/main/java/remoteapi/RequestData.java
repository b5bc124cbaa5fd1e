/*
 * Parcelable wrapper around one nullable string. writeToParcel and CREATOR must stay symmetric,
 * because the string is the sole value written and read. Adding a field therefore means changing
 * both, in the same order. Equality and hash follow the string, and two null values count as
 * equal.
 */
package remoteapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class RequestData implements Parcelable {
    public static final Parcelable.Creator<RequestData> CREATOR = new Parcelable.Creator<RequestData>() {
        @Override
        public RequestData createFromParcel(Parcel in) {
            return new RequestData(in.readString());
        }

        @Override
        public RequestData[] newArray(int size) {
            return new RequestData[size];
        }
    };
    public final String value;

    public RequestData(String value) { this.value = value; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public boolean equals(Object o) {
        return o instanceof RequestData && Objects.equals(value, ((RequestData) o).value);
    }

    @Override public int hashCode() {
        return Objects.hashCode(value);
    }
}
