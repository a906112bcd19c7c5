/*
 * Built once from cognitioqueenimsevere_2, it then hands out one Call per request for the caller
 * to run. All calls of one instance share its OkHttpClient and connection pool.
 */
package curconsecteturcum;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The common API client: POSTs a text body with the given headers.
 */
public class dalvalia_2 {
    /**
     * Every body is sent with this JSON content type, whatever the text holds.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    private final OkHttpClient client;

    public dalvalia_2(cognitioqueenimsevere_2 config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.dalvalia, TimeUnit.MILLISECONDS)
                .readTimeout(config.cognitioqueenimsevere, TimeUnit.MILLISECONDS)
                .writeTimeout(config.quasicognitioquedefinitio, TimeUnit.MILLISECONDS);
        if (config.deregionesde != null) {
            // addInterceptor makes it an application interceptor, which runs once per call,
            // outside redirects and retries.
            builder.addInterceptor(config.deregionesde);
        }
        client = builder.build();
    }

    /** A POST of body to url; headers may be null. */
    public Call dalvalia(String url, Map<String, String> headers, String body) {
        // The string is encoded as UTF-8, following the media type's charset; a null body throws.
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(body, JSON));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any earlier value with the same name, so each map entry yields
                // exactly one header.
                request.header(header.getKey(), header.getValue());
            }
        }
        // The Call is not started here; the caller must execute or enqueue it, and a Call can run
        // only once.
        return client.newCall(request.build());
    }
}
