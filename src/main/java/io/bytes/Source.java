/*
 * Something that reads bytes into a Buffer and can be closed.
 */
package io.bytes;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    @Override // java.io.Closeable
    void close() throws IOException;

    long read(Buffer sink, long byteCount);
}
