/*
 * Wraps a byte array and derives text forms from it: UTF-8, Base64 and lowercase hex. Case mapping
 * and range comparison work on raw bytes. write links the array itself into a Buffer as a segment
 * rather than copying it. Equality compares content, and hashCode computes the hash once and
 * caches it in hash.
 */
package io.bytes;

import java.util.Arrays;
import java.util.Base64;

/**
 * Immutable sequence of bytes held in one array. SegmentedByteString gives the same view over a
 * buffer's segments without copying them.
 */
public class ByteString {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public final byte[] data;
    // 0 means the hash has not been computed yet.
    public transient int hash;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public String utf8() {
        return new String(data, Util.UTF_8);
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public String hex() {
        char[] result = new char[data.length * 2];
        int i = 0;
        for (byte b : data) {
            // The shift keeps the sign, so the mask is needed: byte -1 (0xff) >> 4 is still -1,
            // and & 0xf turns it into 15, so the byte becomes "ff".
            result[i++] = HEX_DIGITS[(b >> 4) & 0xf];
            result[i++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    public ByteString toAsciiLowercase() {
        return mapAscii('A', 'Z', 'a' - 'A');
    }

    public ByteString toAsciiUppercase() {
        return mapAscii('a', 'z', 'A' - 'a');
    }

    /**
     * Only bytes in [first, last] move by shift, so 'A' (65) plus 32 gives 'a' (97). When no byte
     * is in range, the same instance is returned and the clone is dropped.
     */
    private ByteString mapAscii(char first, char last, int shift) {
        byte[] result = data.clone();
        boolean changed = false;
        for (int i = 0; i < result.length; i++) {
            if (result[i] >= first && result[i] <= last) {
                result[i] = (byte) (result[i] + shift);
                changed = true;
            }
        }
        return changed ? new ByteString(result) : this;
    }

    /**
     * Whether byteCount bytes of this string from offset equal those of other from otherOffset.
     */
    public boolean rangeEquals(int offset, int otherOffset, int byteCount, byte[] other) {
        // Bounds are checked by subtraction before comparing, so a range that runs past either
        // array yields false instead of an exception.
        return offset >= 0 && offset <= data.length - byteCount && otherOffset >= 0
                && otherOffset <= other.length - byteCount
                && Arrays.equals(data, offset, offset + byteCount, other, otherOffset, otherOffset + byteCount);
    }

    /** Whether this string begins with the first byteCount bytes of other. */
    public boolean startsWith(ByteString other, int byteCount) {
        // Compares the first byteCount bytes of both strings; the result is false when either one
        // is shorter than byteCount.
        return other.rangeEquals(0, 0, byteCount, data);
    }

    /** Appends this string's bytes to buffer as one segment that shares the array. */
    public void write(Buffer buffer) {
        Segment segment = new Segment(data, 0, data.length);
        segment.shared = true;
        // An empty buffer gets a one-segment ring whose links point at itself; otherwise pushing
        // after head.prev makes the new segment the last one.
        if (buffer.head == null) {
            segment.prev = segment;
            segment.next = segment;
            buffer.head = segment;
        } else {
            buffer.head.prev.push(segment);
        }
        buffer.size += data.length;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof ByteString && ((ByteString) obj).size() == data.length
                && ((ByteString) obj).rangeEquals(0, 0, data.length, data);
    }

    @Override
    public int hashCode() {
        // A content hash that is itself 0 is recomputed on every call, because 0 also marks the
        // unset state.
        if (hash == 0) {
            hash = Arrays.hashCode(data);
        }
        return hash;
    }

    @Override
    public String toString() {
        return "[size=" + data.length + " hex=" + hex() + "]";
    }
}
