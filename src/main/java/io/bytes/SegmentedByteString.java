/*
 * A ByteString whose bytes live in the data arrays of several buffer segments instead of one
 * contiguous array. The constructor walks a Buffer's segment chain, keeps references to the arrays
 * and marks those segments shared. It records a directory of cumulative end offsets and start
 * positions. Reads such as getByte, rangeEquals, startsWith and hashCode use segment() to find the
 * segment holding a logical offset and then translate that offset through the directory. write
 * re-wraps the same arrays as new segments in another buffer. The text conversions and case
 * changes first copy everything into a plain ByteString.
 */
package io.bytes;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {
    /**
     * These arrays are the buffer's own arrays, referenced rather than copied.
     */
    public final transient byte[][] segments;
    // First half: cumulative end offset of each segment; second half: start position inside each segment's data
    public final transient int[] directory;

    @Override
    public final boolean rangeEquals(int offset, int otherOffset, int byteCount, byte[] other) {
        // Out-of-range arguments give false instead of throwing.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int segmentIndex = segment(offset);
        while (byteCount > 0) {
            int[] directory = this.directory;
            int segmentStart = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
            // count is the smaller of the bytes still wanted and the bytes left in this segment
            // after offset, which is directory[i] - offset. Example: with ends [3,7] and offset 5
            // in segment 1, up to 2 bytes are compared there.
            int count = Math.min(byteCount, (directory[segmentIndex] - segmentStart) + segmentStart - offset);
            byte[][] segments = this.segments;
            // Maps the logical offset to an index in the segment's array. Example: segment start
            // 3, data start 0 and offset 5 give index 2.
            int segmentPos = (offset - segmentStart) + directory[segments.length + segmentIndex];
            byte[] data = segments[segmentIndex];
            for (int j = 0; j < count; j++) {
                if (data[j + segmentPos] != other[j + otherOffset]) {
                    return false;
                }
            }
            offset += count;
            otherOffset += count;
            byteCount -= count;
            segmentIndex++;
        }
        return true;
    }

    public SegmentedByteString(Buffer buffer, int byteCount) {
        // A null array is passed to the parent because the bytes live in segments.
        super(null);
        // byteCount must fit within the buffer's size.
        Util.checkOffsetAndCount(buffer.size, 0L, byteCount);
        Segment segment = buffer.head;
        int offset = 0;
        int counted = 0;
        int segmentCount = 0;
        // The first pass counts how many segments are needed to cover byteCount bytes, so both
        // arrays can be sized exactly.
        while (counted < byteCount) {
            int limit = segment.limit;
            int pos = segment.pos;
            if (limit == pos) {
                throw new AssertionError("s.limit == s.pos");
            }
            counted += limit - pos;
            segmentCount++;
            segment = segment.next;
        }
        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];
        Segment sharedSegment = buffer.head;
        int index = 0;
        while (offset < byteCount) {
            byte[][] segments = this.segments;
            segments[index] = sharedSegment.data;
            int limit = sharedSegment.limit;
            int pos = sharedSegment.pos;
            int end = (limit - pos) + offset;
            // The last segment may be only partly used, so its end is capped at byteCount.
            if (end > byteCount) {
                end = byteCount;
            }
            int[] directory = this.directory;
            directory[index] = end;
            directory[segments.length + index] = pos;
            // Because the arrays are now referenced from two places, each segment used is flagged
            // as shared.
            sharedSegment.shared = true;
            index++;
            sharedSegment = sharedSegment.next;
            offset = end;
        }
    }

    @Override
    public final String base64() {
        // The text forms copy all bytes into a contiguous ByteString first.
        return toByteString().base64();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ByteString) {
            ByteString byteString = (ByteString) obj;
            // Matching sizes plus a prefix match over the full length means the contents are
            // equal, whatever kind of ByteString the other object is.
            if (byteString.size() == size() && startsWith(byteString, size())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final byte getByte(int pos) {
        byte[][] segments = this.segments;
        int length = segments.length;
        int[] directory = this.directory;
        // directory[length - 1] is the total size, so pos must lie in 0 to size - 1.
        Util.checkOffsetAndCount(directory[length - 1], pos, 1L);
        int segmentIndex = segment(pos);
        int segmentStart = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
        int segmentPos = directory[segments.length + segmentIndex];
        return segments[segmentIndex][(pos - segmentStart) + segmentPos];
    }

    @Override
    public final int hashCode() {
        int cached = this.hash;
        // A zero means the hash has not been computed yet. Content whose hash really is 0 is
        // rehashed on each call.
        if (cached != 0) {
            return cached;
        }
        byte[][] segments = this.segments;
        int length = segments.length;
        int i = 0;
        int result = 1;
        int offset = 0;
        while (i < length) {
            byte[] data = segments[i];
            int[] directory = this.directory;
            int pos = directory[length + i];
            int end = directory[i];
            int limit = (end - offset) + pos;
            while (pos < limit) {
                // This is the same fold as a hash over one contiguous array. Example: the bytes
                // {1,2} give (1*31+1)*31+2 = 994.
                result = (result * 31) + data[pos];
                pos++;
            }
            i++;
            offset = end;
        }
        this.hash = result;
        return result;
    }

    @Override
    public final String hex() {
        return toByteString().hex();
    }

    @Override
    public final boolean startsWith(ByteString other, int byteCount) {
        // A prefix longer than this string can never match.
        if (size() - byteCount < 0) {
            return false;
        }
        int segmentIndex = segment(0);
        int offset = 0;
        int otherOffset = 0;
        while (byteCount > 0) {
            int[] directory = this.directory;
            int segmentStart = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
            int count = Math.min(byteCount, (directory[segmentIndex] - segmentStart) + segmentStart - offset);
            byte[][] segments = this.segments;
            // Each segment's slice is compared against the matching slice of other through other's
            // own rangeEquals.
            if (!other.rangeEquals(otherOffset, (offset - segmentStart) + directory[segments.length + segmentIndex], count, segments[segmentIndex])) {
                return false;
            }
            offset += count;
            otherOffset += count;
            byteCount -= count;
            segmentIndex++;
        }
        return true;
    }

    @Override
    public final int size() {
        byte[][] segments = this.segments;
        // The last cumulative end offset is the total length.
        return this.directory[segments.length - 1];
    }

    public final ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    @Override
    public final ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public final ByteString toAsciiUppercase() {
        return toByteString().toAsciiUppercase();
    }

    @Override
    public final byte[] toByteArray() {
        byte[][] segments = this.segments;
        byte[] result = new byte[this.directory[segments.length - 1]];
        int length = segments.length;
        int offset = 0;
        for (int i = 0; i < length; i++) {
            int pos = this.directory[length + i];
            int end = this.directory[i];
            // Each segment contributes end - offset bytes, starting at its recorded data position.
            System.arraycopy(segments[i], pos, result, offset, end - offset);
            offset = end;
        }
        return result;
    }

    @Override
    public final String toString() {
        return toByteString().toString();
    }

    @Override
    public final String utf8() {
        return toByteString().utf8();
    }

    @Override
    public final void write(Buffer buffer) {
        byte[][] segments = this.segments;
        int length = segments.length;
        int offset = 0;
        for (int i = 0; i < length; i++) {
            int pos = this.directory[length + i];
            int end = this.directory[i];
            // The new segment wraps the same array, from pos up to pos plus this segment's byte
            // count, so nothing is copied.
            Segment segment = new Segment(segments[i], pos, (pos + end) - offset);
            Segment head = buffer.head;
            // In an empty buffer the segment becomes a one-element circular list.
            if (head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                // Otherwise the segment is appended after the tail, which is head.prev.
                head.prev.push(segment);
            }
            offset = end;
        }
        buffer.size += offset;
    }

    public final int segment(int pos) {
        int length = this.segments.length;
        // The search looks for pos + 1 among the end offsets. Example: with ends [3,7], pos 2
        // finds 3 at index 0. pos 3 searches for 4, which is not found, the insertion point is 1,
        // and ~(-2) gives 1.
        int index = Arrays.binarySearch(this.directory, 0, length, pos + 1);
        return index >= 0 ? index : ~index;
    }
}
