/*
 * Writes id-tagged fields into an Android Parcel. beginObject writes a long-form header with a
 * zero size and returns where the payload starts, and endObject must follow the payload to patch
 * that size in. Null strings and lists write nothing at all.
 */
package parcel;

import android.os.Parcel;

import java.util.List;

// Field layout: a header int (size << 16 | id), or 0xFFFF0000 | id followed by a size int.
public class ParcelWriter {
    public static int beginObject(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void endObject(Parcel p, int start) {
        int end = p.dataPosition();
        // start - 4 is the zero size int written by beginObject, so it receives the payload byte
        // count.
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void writeHeader(Parcel p, int id, int size) {
        // At exactly 0xFFFF the short form would equal the long-form marker, so that size also
        // takes the long form.
        if (size >= 0xFFFF) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(size);
        } else {
            p.writeInt((size << 16) | id);
        }
    }

    public static void writeString(Parcel p, int id, String v) {
        if (v != null) {
            int start = beginObject(p, id);
            p.writeString(v);
            endObject(p, start);
        }
    }

    public static void writeList(Parcel p, int id, List v) {
        if (v != null) {
            int start = beginObject(p, id);
            p.writeList(v);
            endObject(p, start);
        }
    }
}
