/*
 * A node of a Buffer's circular list that holds a window into a byte array; push links a new node
 * in after this one.
 */
package io.bytes;

/**
 * A piece of a buffer: the bytes of data from pos (the next to read) to limit (the first free).
 * A shared segment's array is also held by a byte string and must not be written.
 */
public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public Segment next;
    public Segment prev;

    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
    }

    /** Inserts segment right after this one in the list and returns it. */
    public Segment push(Segment segment) {
        // This segment must already be in a ring, since next is dereferenced. Pushing onto the
        // tail makes segment the new tail, because its next becomes head.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
