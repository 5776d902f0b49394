/*
 * Checks which bytes keys built on Glide's Key feed into a SHA-256 digest, and how those keys
 * compare.
 */
package app.signature

import com.bumptech.glide.load.Key
import org.junit.Assert.*
import org.junit.Test
import java.security.MessageDigest

class SignatureTest {
    private fun md() = MessageDigest.getInstance("SHA-256")
    private fun key(k: Key) = md().also { k.updateDiskCacheKey(it) }.digest()

    @Test
    fun keyBytesAndEquality() {
        // The non-ASCII word shows the key writes its string as UTF-8, which is Kotlin's default
        // for toByteArray.
        assertArrayEquals(md().digest("wörd".toByteArray()), key(ObjectKey("wörd")))
        // A key writes its object's string form, so 42 and "42" digest alike even though they are
        // unequal keys.
        assertArrayEquals(key(ObjectKey("42")), key(ObjectKey(42)))
        assertArrayEquals(md().digest(), key(EmptySignature.INSTANCE))
        assertTrue(ObjectKey("a") == ObjectKey(String("a".toCharArray())) && ObjectKey("a").hashCode() == "a".hashCode())
        assertFalse(ObjectKey("42") == ObjectKey(42) || ObjectKey("a").equals("a"))
        assertThrows(NullPointerException::class.java) { ObjectKey(null) }
    }
}
