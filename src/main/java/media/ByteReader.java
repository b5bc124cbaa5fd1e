/*
 * Reads big-endian values from a byte array up to a limit while tracking a position. wrap adopts a
 * caller's array, and reset reuses the current array, growing it only when it is too small.
 */
package media;

public class ByteReader {
    public byte[] data = MediaUtil.EMPTY_BYTES;
    public int position, limit;
    public void wrap(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }
    public void reset(int limit) {
        // Growing drops the old contents, and a larger array is kept when the limit shrinks.
        if (data.length < limit) data = new byte[limit];
        this.limit = limit;
        position = 0;
    }
    public int bytesLeft() { return limit - position; }
    public void skipBytes(int n) { setPosition(position + n); }
    public void setPosition(int p) {
        // A position equal to limit is accepted and means no bytes are left.
        if (p < 0 || p > limit) throw new IllegalArgumentException();
        position = p;
    }
    public int readUnsignedByte() { return data[position++] & 0xFF; }
    /**
     * Java evaluates left to right, so the first byte is the high one: 0x12 then 0x34 gives
     * 0x1234.
     */
    public int readUnsignedShort() { return readUnsignedByte() << 8 | readUnsignedByte(); }
    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
