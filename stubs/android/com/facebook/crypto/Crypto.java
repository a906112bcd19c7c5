// Stand-in for Facebook Conceal (native code only, cannot load on the JVM): authenticated
// encryption with AES-GCM from the JDK. Output: a version byte, the 12-byte IV, then the
// ciphertext with its tag; the entity is the associated data.
package com.facebook.crypto;

import com.facebook.crypto.keychain.KeyChain;

import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    private static final byte VERSION = 1;
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final KeyChain keyChain;

    public Crypto(KeyChain keyChain) {
        this.keyChain = keyChain;
    }

    public boolean isAvailable() {
        try {
            Cipher.getInstance("AES/GCM/NoPadding");
            return keyChain.getCipherKey() != null;
        } catch (Exception e) {
            return false;
        }
    }

    public byte[] encrypt(byte[] plain, Entity entity) throws Exception {
        byte[] iv = keyChain.getNewIV();
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, iv, entity);
        byte[] body = cipher.doFinal(plain);
        return ByteBuffer.allocate(1 + iv.length + body.length).put(VERSION).put(iv).put(body).array();
    }

    public byte[] decrypt(byte[] data, Entity entity) throws Exception {
        if (data.length < 1 + IV_LENGTH || data[0] != VERSION) {
            throw new IllegalArgumentException("not a ciphertext of this version");
        }
        byte[] iv = Arrays.copyOfRange(data, 1, 1 + IV_LENGTH);
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, iv, entity);
        return cipher.doFinal(data, 1 + IV_LENGTH, data.length - 1 - IV_LENGTH);
    }

    private Cipher cipher(int mode, byte[] iv, Entity entity) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyChain.getCipherKey(), "AES"), new GCMParameterSpec(TAG_BITS, iv));
        cipher.updateAAD(entity.getBytes());
        return cipher;
    }
}
