// Stand-in for Facebook Conceal: the entry point that builds a Crypto over a key chain.
package com.facebook.android.crypto.keychain;

import com.facebook.crypto.Crypto;
import com.facebook.crypto.keychain.KeyChain;

public final class AndroidConceal {
    private static final AndroidConceal INSTANCE = new AndroidConceal();

    private AndroidConceal() {}

    public static AndroidConceal get() {
        return INSTANCE;
    }

    public Crypto createDefaultCrypto(KeyChain keyChain) {
        return new Crypto(keyChain);
    }
}
