/*
 * Reads a 33-bit value from bytes 0 to 4 of the next nine bytes without moving the reader. It
 * returns -9223372036854775807L when fewer than nine bytes remain or when any fixed bit-pattern
 * check fails.
 */
package ts;

import media.ByteReader;

public final class ScrReader {
    public static long readScr(ByteReader buffer) {
        if (buffer.bytesLeft() < 9) return -9223372036854775807L;
        long[] b = new long[9];
        for (int i = 0; i < 9; i++) {
            b[i] = buffer.data[buffer.position + i] & 0xFF;
        }
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 4) == 0 || (b[4] & 4) == 0 || (b[5] & 1) == 0 || (b[8] & 3) != 3) {
            return -9223372036854775807L;
        }
        return (b[0] >> 3 & 7) << 30 | (b[0] & 3) << 28 | b[1] << 20 | (b[2] >> 3 & 0x1F) << 15 | (b[2] & 3) << 13 | b[3] << 5 | b[4] >> 3 & 0x1F;
    }
}
