package app.measurement;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// Reads the layout written by parcel.ParcelWriter (see PropertyRecord.writeToParcel).
public class RecordCreator implements Parcelable.Creator {
    public final int kind;

    public RecordCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        int h = in.readInt();
        if ((h & 0xFFFF) != 20293) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(h));
        }
        int size = (h & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : h >>> 16;
        int end = in.dataPosition() + size;
        // Values are kept by field id, in one array per wire type.
        String[] s = new String[39];
        long[] l = new long[39];
        int[] n = new int[39];
        Boolean optIn = null;
        ArrayList events = null;
        while (in.dataPosition() < end) {
            int fh = in.readInt();
            int id = fh & 0xFFFF;
            int fsize = (fh & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : fh >>> 16;
            int pos = in.dataPosition();
            switch (id) {
                case 2: case 3: case 4: case 5: case 8: case 12: case 19: case 24: case 25: case 26: case 27: case 31: case 35: case 36:
                    s[id] = in.readString();
                    break;
                case 6: case 7: case 11: case 14: case 22: case 29: case 34: case 37:
                    l[id] = in.readLong();
                    break;
                case 9: case 10: case 16: case 18: case 28: case 15: case 30: case 32: case 38:
                    n[id] = in.readInt();
                    break;
                case 21:
                    optIn = Boolean.valueOf(in.readInt() != 0);
                    break;
                case 23:
                    events = in.readArrayList(PropertyRecord.class.getClassLoader());
                    break;
            }
            // Every field ends at its declared size; unknown fields are skipped this way, never read.
            in.setDataPosition(pos + fsize);
        }
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
        return new PropertyRecord(s[2], s[3], s[4], s[5], l[6], l[7], s[8], n[9] != 0, n[10] != 0, l[11], s[12], l[14], n[15], n[16] != 0, n[18] != 0, s[19], optIn, l[22], events, s[24], s[25], s[26], s[27], n[28] != 0, l[29], n[30], s[31], n[32], l[34], s[35], s[36], l[37], n[38]);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        return new PropertyRecord[size];
    }
}
