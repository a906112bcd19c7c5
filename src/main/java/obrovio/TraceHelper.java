/*
 * Tracing hooks with empty bodies: each call does nothing, and find returns -1 for any name.
 */
package obrovio;

public final class TraceHelper {

    public static void start(String name) {
    }

    public static int find(String metricName) {
        return -1;
    }

    public static void record(String metricName, int id) {
    }

    public static void report(String metricName, Object val1, Object val2, Object one) {
    }

    public static void flush() {
    }

    public static void note(String name, Object param, Object has) {
    }
}
