/*
 * Holds only the segment ring and its byte count; ByteString.write updates both together.
 */
package io.bytes;

/**
 * A buffer of bytes kept in a circular, doubly linked list of segments.
 */
public final class Buffer {
    // The first segment, or null when the buffer is empty; head.prev is the last one.
    public Segment head;
    public long size;
}
