/*
 * Immutable result of parsing one stored cache string: the encryption flag, the remaining data,
 * the value types and a one-character type code.
 */
package milaro;

/**
 * 解析后的缓存条目信息
 */
public final class KeyInfo {

    public final boolean encrypted;
    /**
     * json字符串之类的数据
     */
    public final String data;
    /**
     * java类型
     */
    public final Class valueType;
    /**
     * 附加的java类型
     */
    public final Class secondaryType;
    /**
     * 类型缩写
     */
    public final char typeCode;

    public KeyInfo(String isEncrypt, char typeCode, String json, Class first, Class second) {
        // The flag "0" means encrypted, so "1" gives false. A null flag throws
        // NullPointerException.
        this.encrypted = isEncrypt.equals("0");
        this.data = json;
        this.valueType = first;
        this.secondaryType = second;
        this.typeCode = typeCode;
    }
}
