package milaro;

/**
 * 存取领域实体 key-value 缓存
 */
public interface KeyValueCache {

    /**
     * 验证有没有key缓存数据
     *
     * @param k key
     * @return true:有 false:不存在
     */
    boolean contains(String k);

    <T> T getWithDefault(String key, T defaultValueIfNull, Class kclass);

    <T> T getObject(String jsonStringKey, Class key);

    <T> boolean putValue(String jsonStringKey, T value, boolean encryptFileValue);

    boolean remove(String k);
}
