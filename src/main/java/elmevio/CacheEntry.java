/*
 * Immutable record of one stored cache value: its data string, a kind character, type and generic
 * classes, and whether the data is encrypted.
 */
package elmevio;

public final class CacheEntry {
  public final boolean encrypted;
  public final String data;
  public final char kind;
  public final Class typeClass;
  public final Class genericClass;

  public CacheEntry(String encryptedFlag, char kind, String data, Class typeClass, Class genericClass) {
    // "0" marks encrypted data
    if (encryptedFlag.equals("0"))
      this.encrypted = true;
    else
      this.encrypted = false;
    this.data = data;
    this.typeClass = typeClass;
    this.genericClass = genericClass;
    this.kind = kind;
  }
}
