/*
 * Reads big-endian bit fields from a byte array, most significant bit first; readBits first checks
 * that the whole field fits within byteLimit.
 */
package media;

public class BitReader {
    public byte[] data;
    private final int byteLimit;
    private int bitPosition;
    public BitReader(int byteLimit, byte[] data) { this.byteLimit = byteLimit; this.data = data; }
    public void setPosition(int bitPosition) { this.bitPosition = bitPosition; }
    public int readBits(int numBits) {
        Checks.checkState(bitPosition + numBits <= byteLimit * 8);
        int value = 0;
        for (int i = 0; i < numBits; i++, bitPosition++) {
            // Bit 7 of each byte comes first, e.g. byte 0xA0 read as 3 bits gives 101, which is 5.
            value = value << 1 | (data[bitPosition >> 3] >> (7 - (bitPosition & 7)) & 1);
        }
        return value;
    }
    public void skipBits(int numBits) { bitPosition += numBits; }
}
