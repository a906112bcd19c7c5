/*
 * Encrypts and decrypts strings with the Conceal Crypto library, using a key kept in a
 * SharedPreferences-backed keychain with 256-bit configuration. encrypt turns the text into bytes,
 * encrypts them bound to an Entity named by the key string, and returns Base64 without line
 * breaks; decrypt reverses those steps. The same entity string must be given to decrypt as to
 * encrypt. init only reports whether Crypto is available.
 */
package sytafen;

import android.content.Context;
import android.util.Base64;

import com.facebook.android.crypto.keychain.AndroidConceal;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;
import com.facebook.crypto.keychain.KeyChain;

public class AndroidCipher implements CipherService {
    private final Crypto crypto;

    public AndroidCipher(Context context) {
        this(new SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256));
    }

    @Override
    public String decrypt(String entity, String content) throws Exception {
        Entity id = Entity.create(entity);
        byte[] bytes = Base64.decode(content, Base64.NO_WRAP);
        byte[] cipherBytes = crypto.decrypt(bytes, id);
        return new String(cipherBytes);
    }

    protected AndroidCipher(KeyChain keyChain) {
        this(AndroidConceal.get().createDefaultCrypto(keyChain));
    }

    protected AndroidCipher(Crypto crypto) {
        this.crypto = crypto;
    }

    @Override
    public String encrypt(String entity, String content) throws Exception {
        Entity id = Entity.create(entity);
        byte[] bytes = crypto.encrypt(content.getBytes(), id);
        String text = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return text;
    }

    @Override
    public boolean init() {
        if (!crypto.isAvailable()) {
            return false;
        }
        return true;
    }
}
