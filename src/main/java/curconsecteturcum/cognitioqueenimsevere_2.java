/*
 * Plain public fields, filled before the client is built; the client reads them only in its
 * constructor.
 */
package curconsecteturcum;

import okhttp3.Interceptor;

/**
 * Settings of the common API client: timeouts in milliseconds (connect, read, write) and an
 * optional interceptor.
 */
public class cognitioqueenimsevere_2 {
    /**
     * If left at 0, OkHttp treats this timeout as none.
     */
    public long dalvalia;
    public long cognitioqueenimsevere;
    public long quasicognitioquedefinitio;
    public Interceptor deregionesde;
}
