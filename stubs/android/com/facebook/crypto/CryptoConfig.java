// Stand-in for Facebook Conceal (its native library cannot load on the JVM): the key sizes the
// cipher asks for.
package com.facebook.crypto;

public enum CryptoConfig {
    KEY_128(16),
    KEY_256(32);

    public final int keyLength;

    CryptoConfig(int keyLength) {
        this.keyLength = keyLength;
    }
}
