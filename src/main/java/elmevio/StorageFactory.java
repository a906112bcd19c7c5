package elmevio;

import android.content.Context;

import com.google.gson.GsonBuilder;

/**
 * Lazily builds and caches the crypto, codec and serializer shared by a store, bound to one
 * context.
 */
public class StorageFactory {
    private Context context;
    private idemsidefinitio.cognitioqueenimsevere_2 crypto;
    private haecistapermulcet.dalvalia_2 codec;
    private dolorvacuitatemetiam.cognitioqueenimsevere_2 serializer;

    public StorageFactory(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public idemsidefinitio.cognitioqueenimsevere_2 getCrypto() {
        // The crypto object is kept in the field even when init fails, so only the first call
        // returns null; later calls return the uninitialised instance.
        if (crypto == null) {
            crypto = new idemsidefinitio.dalvalia_2(context);
            boolean initResult = crypto.init();
            if (!initResult)
                return null;
        }
        return crypto;
    }

    public haecistapermulcet.dalvalia_2 getCodec() {
        if (codec == null) {
            codec = new haecistapermulcet.cognitioqueenimsevere_2();
        }
        return codec;
    }

    public dolorvacuitatemetiam.cognitioqueenimsevere_2 getSerializer() {
        if (serializer == null) {
            // serializeNulls makes null fields appear in the stored JSON instead of being dropped.
            serializer = new dolorvacuitatemetiam.dalvalia_2(new GsonBuilder().serializeNulls().create());
        }
        return serializer;
    }
}
