package app.signature;

import java.security.MessageDigest;

import u2.f;

public final class EmptySignature implements f {
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Adds nothing to the digest, so every use contributes identical key bytes.
     */
    @Override
    public final void a(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
