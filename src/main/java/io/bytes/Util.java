/*
 * Shared charset constant and a range check for the byte classes.
 */
package io.bytes;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Util {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Util() {
    }

    /** Throws when [offset, offset + byteCount) does not lie within [0, size). */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // ORing the two values gives a negative result when either one is negative. Comparing size
        // - offset avoids overflow in offset + byteCount. Example: size 10, offset 8, count 3
        // fails because 2 < 3.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
