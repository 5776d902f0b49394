/*
 * Turns any non-null object into a Glide cache key: equality and hashing defer to the object, and
 * the object's toString text is fed into the disk-cache digest.
 */
package app.signature;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public final Object value;

    public ObjectKey(Object object) {
        // Null is rejected here, so value is never null in the methods below.
        Preconditions.checkNotNull(object);
        this.value = object;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two values with equal toString text give the same digest bytes even if equals differs.
        messageDigest.update(this.value.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof ObjectKey && this.value.equals(((ObjectKey) object).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.value + '}';
    }
}
