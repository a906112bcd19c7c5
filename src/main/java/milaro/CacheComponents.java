/*
 * Holds the context and lazily builds, once each, the cipher, key registry and JSON converter that
 * DefaultKeyValueCache takes in its constructor.
 */
package milaro;

import android.content.Context;

import com.google.gson.GsonBuilder;

/**
 * cache库 所有服务的容器
 */
public class CacheComponents {
    private Context context;
    private sytafen.CipherService encryptor;
    private istabarbarorumsensum.dalvalia_2 keyRegistry;
    private tuperregiones.cognitioqueenimsevere_2 jsonConverter;

    public CacheComponents(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The call that creates the cipher also runs init() and returns null if init() fails.
     */
    public sytafen.CipherService getEncryptor() {
        if (encryptor == null) {
            encryptor = new sytafen.AndroidCipher(context);
            if (encryptor.init()) {
                return encryptor;
            } else {
                return null;
            }
        }
        return encryptor;
    }

    public istabarbarorumsensum.dalvalia_2 getKeyRegistry() {
        if (keyRegistry == null) {
            keyRegistry = new istabarbarorumsensum.cognitioqueenimsevere_2();
        }
        return keyRegistry;
    }

    public tuperregiones.cognitioqueenimsevere_2 getJsonConverter() {
        if (jsonConverter == null) {
            // serializeNulls makes Gson write null fields instead of dropping them.
            jsonConverter = new tuperregiones.dalvalia_2(new GsonBuilder().serializeNulls().create());
        }
        return jsonConverter;
    }
}
