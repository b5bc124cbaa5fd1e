/*
 * Extracts Bluetooth service solicitation UUIDs from a raw advertising record. parse walks the
 * length-type-data structures and picks out the 16-, 32- and 128-bit solicitation types. For each
 * chunk it calls uuid, which reads it little-endian and widens short values onto the Bluetooth
 * base UUID. The constructor is private, so instances come only from parse. parse returns an empty
 * list for null or truncated input.
 */
package device

import android.os.ParcelUuid
import java.util.UUID

class ScanRecordParser private constructor(@JvmField val solicitationUuids: java.util.ArrayList<ParcelUuid>) {
    companion object {
        // Low half of the Bluetooth base UUID 00000000-0000-1000-8000-00805F9B34FB.
        private val BASE_LSB = 0x800000805F9B34FBuL.toLong()

        // Reads the AD structures [len][type][data]; a structure running past the end makes the
        // record malformed and yields no UUIDs.
        @JvmStatic
        fun parse(bytes: ByteArray?): ScanRecordParser {
            val uuids = java.util.ArrayList<ParcelUuid>()
            if (bytes == null) return ScanRecordParser(uuids)
            var pos = 0
            while (pos < bytes.size) {
                // The length byte is read unsigned and counts the type byte plus the data; pos now
                // points at the type byte.
                val len = bytes[pos++].toInt() and 0xFF
                // A zero length ends the scan, so trailing zero padding is ignored.
                if (len == 0) break
                if (pos + len > bytes.size) return ScanRecordParser(java.util.ArrayList())
                // Bytes per UUID for this type; any other type gives 0 and its whole structure is
                // skipped.
                val size = when (bytes[pos].toInt() and 0xFF) {
                    0x14 -> 2
                    0x1F -> 4
                    0x15 -> 16
                    else -> 0
                }
                if (size > 0) {
                    var i = pos + 1
                    // Stops once a full UUID no longer fits, e.g. len 5 with 2-byte UUIDs yields
                    // two UUIDs, while len 4 yields one and ignores the spare byte.
                    while (i + size <= pos + len) {
                        uuids.add(uuid(bytes, i, size))
                        i += size
                    }
                }
                pos += len
            }
            return ScanRecordParser(uuids)
        }

        private fun uuid(bytes: ByteArray, offset: Int, size: Int): ParcelUuid {
            fun littleEndian(from: Int, count: Int): Long {
                var value = 0L
                // Builds the value from the highest byte down, so the byte at from ends up least
                // significant.
                for (k in count - 1 downTo 0) value = (value shl 8) or (bytes[from + k].toLong() and 0xFF)
                return value
            }
            // 128-bit values are stored reversed, so bytes 8 to 15 form the high half; a short
            // value fills bits 32 to 63 above the base 0x1000, e.g. bytes 0D 18 give
            // 0000180D-0000-1000-8000-00805F9B34FB.
            return ParcelUuid(
                if (size == 16) UUID(littleEndian(offset + 8, 8), littleEndian(offset, 8))
                else UUID(0x1000L or (littleEndian(offset, size) shl 32), BASE_LSB)
            )
        }
    }
}
