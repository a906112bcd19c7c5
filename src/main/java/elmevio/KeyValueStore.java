package elmevio;

/**
 * Storage contract used by CacheManager; put reports success as a boolean rather than throwing on
 * storage failure.
 */
public interface KeyValueStore {
  <T> T get(String key, Class genericClass);

  <T> T get(String key, T defaultValue, Class genericClass);

  <T> boolean put(String key, T value, boolean encrypt);
}
