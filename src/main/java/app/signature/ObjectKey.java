package app.signature;

import androidx.activity.o_2;

import java.security.MessageDigest;

import u2.f;

public final class ObjectKey implements f {
    public final Object value;

    public ObjectKey(Object object) {
        o_2.l(object);
        this.value = object;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
        // The digest covers only value.toString(), so two values with the same string give the
        // same digest bytes.
        messageDigest.update(this.value.toString().getBytes(f.a));
    }

    @Override
    public final boolean equals(Object object) {
        // Equality and hashCode follow the wrapped value, keeping the two consistent.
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
