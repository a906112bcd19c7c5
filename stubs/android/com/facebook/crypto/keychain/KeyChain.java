// Stand-in for Facebook Conceal: where Crypto gets its key and fresh IVs.
package com.facebook.crypto.keychain;

public interface KeyChain {
    byte[] getCipherKey();

    byte[] getNewIV();
}
