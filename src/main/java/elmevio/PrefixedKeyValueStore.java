/*
 * Persists values under keys whose prefix picks the backend: "file" keys go to one storage helper,
 * and "sp" keys go to another that needs the Context. A write serializes the value, optionally
 * encrypts it with the key, wraps it through the codec and saves the result. A read reverses those
 * steps. Serializer, codec and cipher are taken from the StorageFactory once, at construction.
 */
package elmevio;

import android.text.TextUtils;

public class PrefixedKeyValueStore implements KeyValueStore {
  private StorageFactory factory;
  private sytafen.CipherService crypto;
  private istabarbarorumsensum.dalvalia_2 codec;
  private tuperregiones.cognitioqueenimsevere_2 serializer;

  /**
   * If the factory's cipher init fails here, crypto stays null and every encrypted read or write
   * fails.
   */
  PrefixedKeyValueStore(StorageFactory factory) {
    this.factory = factory;
    this.serializer = factory.getSerializer();
    this.codec = factory.getCodec();
    this.crypto = factory.getCrypto();
  }

  @Override
  public <T> T get(String key, T defaultValue, Class genericClass) {
    T result = get(key, genericClass);
    if (result == null)
      return defaultValue;
    return result;
  }

  @Override
  public <T> T get(String key, Class genericClass) {
    if (TextUtils.isEmpty(key))
      return null;

    String content = null;
    // Keys matching neither prefix leave content null, so the read returns null instead of
    // throwing as put does.
    if (key.startsWith("file")) {
      content = stirpiscomiteturquod.dalvalia_2.cognitioqueenimsevere(key);
    } else if (key.startsWith("sp")) {
      content = (String) stirpiscomiteturquod.cognitioqueenimsevere_2.cognitioqueenimsevere(factory.getContext(), key);
    }
    if (TextUtils.isEmpty(content))
      return null;
    milaro.KeyInfo ce = codec.cognitioqueenimsevere(content);
    if (ce == null)
      return null;

    String cryptedResult;
    if (ce.encrypted) {
      if (crypto == null)
        return null;
      try {
        cryptedResult = crypto.decrypt(key, ce.data);
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    } else {
      cryptedResult = ce.data;
    }

    T result = null;
    try {
      // Deserialization errors are printed and yield null, which the defaulting overload turns
      // into the caller's default.
      result = (T) serializer.cognitioqueenimsevere(cryptedResult, ce, genericClass);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  @Override
  public <T> boolean put(String key, T value, boolean encrypt) {
    // For example, "sp_ad_x" passes and routes to the Context-based helper, while "ad_x" throws.
    if (TextUtils.isEmpty(key) ||
        !(key.startsWith("file") || key.startsWith("sp"))) {
      throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
    }

    String json = serializer.dalvalia(value);

    // An empty serialization counts as failure before any encryption is tried.
    if (TextUtils.isEmpty(json))
      return false;

    if (encrypt) {
      if (crypto == null)
        return false;
      try {
        json = crypto.encrypt(key, json);
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
    String storeContent = codec.dalvalia(encrypt, json, value);

    if (TextUtils.isEmpty(storeContent))
      return false;
    if (key.startsWith("file")) {
      return stirpiscomiteturquod.dalvalia_2.constitutacomiteturcausam(key, storeContent);
    } else if (key.startsWith("sp")) {
      return stirpiscomiteturquod.cognitioqueenimsevere_2.istatotea(factory.getContext(), key, storeContent);
    } else {
      return false;
    }
  }
}
