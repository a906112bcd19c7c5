/*
 * Gson fills firstOpenTime by reflection, and dalvalia reads it; the field stays 0 when the key is
 * absent.
 */
package fluminehancad;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the common API's first-open-time call: when the server first saw this device, in
 * seconds.
 */
public class dalvalia_2 {
    @SerializedName("first_open_time")
    private long firstOpenTime;

    public long dalvalia() {
        return firstOpenTime;
    }
}
