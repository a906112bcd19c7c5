/*
 * Stores typed values as strings and chooses the backend by key prefix. Keys starting with "file"
 * use stirpiscomiteturquod.dalvalia_2, and keys starting with "sp" use
 * stirpiscomiteturquod.cognitioqueenimsevere_2 with the context. A write turns the value into
 * JSON, optionally encrypts it, then lets the key registry wrap it using the flag and the value. A
 * read parses that wrapping into a KeyInfo, decrypts if flagged, then converts. The converter,
 * registry and cipher are taken once from CacheComponents.
 */
package milaro;

import android.text.TextUtils;

/**
 * 存取领域实体 key-value 缓存
 */
public class DefaultKeyValueCache implements KeyValueCache {

    private tuperregiones.cognitioqueenimsevere_2 jsonConverter;
    private sytafen.CipherService encryptor;
    private istabarbarorumsensum.dalvalia_2 keyRegistry;
    private CacheComponents components;

    /**
     * A null cipher from CacheComponents stays null here. Encrypted reads then return null and
     * encrypted writes return false.
     */
    DefaultKeyValueCache(CacheComponents components) {
        this.components = components;
        this.jsonConverter = components.getJsonConverter();
        this.keyRegistry = components.getKeyRegistry();
        this.encryptor = components.getEncryptor();

    }

    @Override
    public boolean contains(String k) {
        // A null key throws NullPointerException, and a key with neither prefix is reported as
        // absent.
        if (k.startsWith("file")) {
            return stirpiscomiteturquod.dalvalia_2.dalvalia(k);
        } else if (k.startsWith("sp")) {
            return stirpiscomiteturquod.cognitioqueenimsevere_2.dalvalia(components.getContext(), k);
        }
        return false;
    }

    @Override
    public <T> T getWithDefault(String key, T defaultValueIfNull, Class kclass) {
        // A missing key and a stored value that converts to null both yield the default.
        T t = getObject(key, kclass);
        if (t == null) {
            return defaultValueIfNull;
        } else {
            return t;
        }
    }

    @Override
    public <T> T getObject(String jsonStringKey, Class klass) {
        if (TextUtils.isEmpty(jsonStringKey)) {
            return null;
        }
        String originJson = null;
        // A key with neither prefix leaves originJson null, so the method returns null.
        if (jsonStringKey.startsWith("file")) {
            originJson = stirpiscomiteturquod.dalvalia_2.cognitioqueenimsevere(jsonStringKey);
        } else if (jsonStringKey.startsWith("sp")) {
            originJson = (String) stirpiscomiteturquod.cognitioqueenimsevere_2.cognitioqueenimsevere(components.getContext(),
                    jsonStringKey);
        }
        if (TextUtils.isEmpty(originJson)) {
            return null;
        }

        //根据 json 字符串中的字符获得更多解析任务所需的信息
        KeyInfo keyInfo = keyRegistry.cognitioqueenimsevere(originJson);
        if (keyInfo == null) {
            return null;
        }

        String targetStr;
        //当前 json 字符串已加密
        if (keyInfo.encrypted) {
            // Decryption takes the key as well as the data, just as putValue's encryption does. A
            // value can therefore only be read back under the key it was written with.
            if (encryptor == null) {
                return null;
            }
            try {
                //解密
                targetStr = encryptor.decrypt(jsonStringKey, keyInfo.data);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            //未加密 直接复用剩余未解析的数据
            targetStr = keyInfo.data;
        }

        // A conversion failure is printed and gives null, the same as a missing entry.
        try {
            //解析所有数据得到最终结果
            return (T) jsonConverter.cognitioqueenimsevere(targetStr, keyInfo, klass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public <T> boolean putValue(String jsonStringKey, T value, boolean encryptFileCacheValue) {
        // Unlike reads, a bad key throws here. For example, "cfg_x" fails both prefix checks and
        // raises IllegalArgumentException.
        if (TextUtils.isEmpty(jsonStringKey) ||
                (!jsonStringKey.startsWith("file") && !jsonStringKey.startsWith("sp"))) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or " +
                    "\"file\". Please check the notes in YoloCacheConstants.java");
        }
        String actualJson = jsonConverter.dalvalia(value);
        if (TextUtils.isEmpty(actualJson)) {
            return false;
        }
        // Encryption runs before the registry wrapping. This mirrors getObject, which parses the
        // wrapping first and only then decrypts keyInfo.data.
        if (encryptFileCacheValue) {
            if (encryptor == null) {
                return false;
            }
            try {
actualJson = encryptor.encrypt(jsonStringKey, actualJson);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        actualJson = keyRegistry.dalvalia(encryptFileCacheValue, actualJson, value);
        if (TextUtils.isEmpty(actualJson)) {
            return false;
        }
        if (jsonStringKey.startsWith("file")) {
            return stirpiscomiteturquod.dalvalia_2.constitutacomiteturcausam(jsonStringKey, actualJson);
        } else if (jsonStringKey.startsWith("sp")) {
            return stirpiscomiteturquod.cognitioqueenimsevere_2.istatotea(components.getContext(), jsonStringKey, actualJson);
        }
        return false;
    }

    @Override
    public boolean remove(String k) {
        // As in contains, a null key throws and an unknown prefix returns false.
        if (k.startsWith("file")) {
            return stirpiscomiteturquod.dalvalia_2.remove(k);
        } else if (k.startsWith("sp")) {
            return stirpiscomiteturquod.cognitioqueenimsevere_2.remove(components.getContext(), k);
        }
        return false;
    }
}
