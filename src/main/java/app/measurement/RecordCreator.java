/*
 * Rebuilds a PropertyRecord from a parcel. The parcel holds a size-prefixed object header followed
 * by id-tagged fields, each carrying its own size. Fields are collected into arrays indexed by id,
 * and the constructor is called once the declared end is reached exactly.
 */
package app.measurement;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// Reads the layout written by parcel.ParcelWriter (see PropertyRecord.writeToParcel).
public class RecordCreator implements Parcelable.Creator {
    /**
     * Only kind 3 is handled; both creator methods reject any other kind when they are called, not
     * at construction.
     */
    public final int kind;

    public RecordCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        int header = in.readInt();
        // The low 16 bits must match the object marker, or the read stops before any field is
        // touched.
        if ((header & 0xFFFF) != 20293) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        // If the high half is 0xFFFF, the size is in the next int; otherwise the high half is the
        // size. For example, a high half of 0x0010 means 16 bytes.
        int size = (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : header >>> 16;
        // The end is counted from the position after the header and any size int, so the header
        // does not count toward the size.
        int end = in.dataPosition() + size;
        // Values are kept by field id, in one array per wire type.
        String[] strings = new String[39];
        // 39 slots let ids up to 38 index directly; fields that are never seen stay null, 0 or
        // false.
        long[] longs = new long[39];
        int[] ints = new int[39];
        Boolean optIn = null;
        ArrayList events = null;
        while (in.dataPosition() < end) {
            int fieldHeader = in.readInt();
            int id = fieldHeader & 0xFFFF;
            // Each field header uses the same id-in-low-half and size-in-high-half scheme as the
            // object header.
            int fieldSize = (fieldHeader & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : fieldHeader >>> 16;
            int pos = in.dataPosition();
            // Ids 1, 13, 17, 20 and 33 have no case, so they are skipped without being read.
            switch (id) {
                case 2: case 3: case 4: case 5: case 8: case 12: case 19: case 24: case 25: case 26: case 27: case 31: case 35: case 36:
                    strings[id] = in.readString();
                    break;
                case 6: case 7: case 11: case 14: case 22: case 29: case 34: case 37:
                    longs[id] = in.readLong();
                    break;
                case 9: case 10: case 16: case 18: case 28: case 15: case 30: case 32: case 38:
                    ints[id] = in.readInt();
                    break;
                case 21:
                    // The Boolean stays null when field 21 is absent, so absent is distinct from
                    // false.
                    optIn = Boolean.valueOf(in.readInt() != 0);
                    break;
                case 23:
                    events = in.readArrayList(PropertyRecord.class.getClassLoader());
                    break;
            }
            // Every field ends at its declared size; unknown fields are skipped this way, never read.
            in.setDataPosition(pos + fieldSize);
        }
        // A field whose declared size runs past the end leaves the position beyond it; with end
        // 100 and a last field seeked to 104, this throws.
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
        // Int fields read as flags become true on any nonzero value.
        return new PropertyRecord(strings[2], strings[3], strings[4], strings[5], longs[6], longs[7], strings[8], ints[9] != 0, ints[10] != 0, longs[11], strings[12], longs[14], ints[15], ints[16] != 0, ints[18] != 0, strings[19], optIn, longs[22], events, strings[24], strings[25], strings[26], strings[27], ints[28] != 0, longs[29], ints[30], strings[31], ints[32], longs[34], strings[35], strings[36], longs[37], ints[38]);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        return new PropertyRecord[size];
    }
}
