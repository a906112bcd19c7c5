/*
 * Holds the Context and lazily builds, then reuses, the cipher, codec and Gson-backed serializer
 * that the key-value store takes at construction.
 */
package elmevio;

import android.content.Context;

import com.google.gson.GsonBuilder;

public class StorageFactory {
    private Context context;
    private sytafen.CipherService crypto;
    private istabarbarorumsensum.dalvalia_2 codec;
    private tuperregiones.cognitioqueenimsevere_2 serializer;

    public StorageFactory(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public sytafen.CipherService getCrypto() {
        if (crypto == null) {
            crypto = new sytafen.AndroidCipher(context);
            // A failed init makes this call return null, which the store treats as encryption
            // being unavailable.
            boolean initResult = crypto.init();
            if (!initResult)
                return null;
        }
        return crypto;
    }

    public istabarbarorumsensum.dalvalia_2 getCodec() {
        if (codec == null) {
            codec = new istabarbarorumsensum.cognitioqueenimsevere_2();
        }
        return codec;
    }

    public tuperregiones.cognitioqueenimsevere_2 getSerializer() {
        if (serializer == null) {
            // Gson is built with serializeNulls, so null fields appear in the JSON as explicit
            // nulls.
            serializer = new tuperregiones.dalvalia_2(new GsonBuilder().serializeNulls().create());
        }
        return serializer;
    }
}
