/*
 * Checks that a SegmentedByteString built over a hand-made ring of buffer segments gives the same
 * results as a plain ByteString of the same bytes. The operations covered are byte reads,
 * encodings, case mapping, equality and hashing, range comparisons and writing into a buffer.
 * seg() puts junk bytes around each part, so every read has to respect each segment's pos and
 * limit.
 */
package io.bytes

import org.junit.Assert.*
import org.junit.Test

class SegmentedByteStringTest {
    private val text = "Hello, Wörld!"
    private val plain = ByteString(text.toByteArray())

    // Segments "Hel", "lo, W", "örld!", each between junk bytes
    private fun seg(n: Int = 14) = SegmentedByteString(Buffer().also { b ->
        for (p in listOf("Hel", "lo, W", "örld!")) {
            val d = "##$p#".toByteArray()
            // pos 2 and limit size - 1 cut off the two leading and one trailing junk bytes, which
            // is why size grows by d.size - 3.
            val s = Segment(d, 2, d.size - 1)
            // The first segment links to itself as a one-element ring, and each later one is
            // pushed after the tail (head.prev), keeping the parts in order.
            if (b.head == null) { s.prev = s; s.next = s; b.head = s } else b.head.prev.push(s)
            // This totals 3 + 5 + 6 = 14 bytes, because ö takes two bytes in UTF-8, which is why
            // seg's default length is 14.
            b.size += d.size - 3
        }
    }, n)

    @Test
    fun readsLikePlain() {
        val s = seg()
        assertEquals(plain.data.toList(), List(s.size()) { s.getByte(it) })
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { s.getByte(14) }
        assertArrayEquals(plain.data, s.toByteArray())
        assertEquals(listOf(text, plain.hex(), plain.base64(), "$plain", "hello, wörld!", "HELLO, WöRLD!", "Hell"),
            listOf(s.utf8(), s.hex(), s.base64(), "$s", s.toAsciiLowercase().utf8(), s.toAsciiUppercase().utf8(), seg(4).utf8()))
        assertTrue(s == plain && plain == s && s.hashCode() == plain.hashCode())
        assertNotEquals(ByteString("Hello, Wörld?".toByteArray()), s)
    }

    @Test
    fun rangeEqualsAndStartsWith() {
        val s = seg()
        val o = "_llo, Wö_".toByteArray()
        // o's bytes 1 to 8 are "llo, Wö", matching s from offset 2. Asking for 9 bytes adds o's
        // trailing "_" against s's "r". Offset 10 leaves only 4 bytes for a 5-byte range, and -1
        // is out of range.
        assertEquals(listOf(true, false, false, false), listOf(s.rangeEquals(2, 1, 8, o), s.rangeEquals(2, 1, 9, o), s.rangeEquals(10, 0, 5, o), s.rangeEquals(-1, 0, 1, o)))
        val p = ByteString("Hello, Wx".toByteArray())
        // p's first 8 bytes "Hello, W" match, its ninth byte 'x' differs from ö's first byte, and
        // 15 is more than the 14 bytes s has.
        assertEquals(listOf(true, false, false), listOf(s.startsWith(p, 8), s.startsWith(p, 9), s.startsWith(plain, 15)))
    }

    @Test
    fun writeAppendsItsBytes() {
        val out = Buffer()
        ByteString("> ".toByteArray()).write(out)
        seg().write(out)
        val o = java.io.ByteArrayOutputStream()
        var s = out.head
        do { o.write(s.data, s.pos, s.limit - s.pos); s = s.next } while (s !== out.head)
        // 2 bytes of "> " plus 14 makes 16, read back by walking the output buffer's segment ring
        // from its head.
        assertEquals(16L to "> $text", out.size to o.toString("UTF-8"))
    }
}
