/*
 * A destination that takes bytes from a Buffer and can be flushed and closed.
 */
package io.bytes;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    @Override // java.io.Closeable
    void close();

    @Override
    void flush() throws IOException;

    void write(Buffer source, long byteCount);
}
