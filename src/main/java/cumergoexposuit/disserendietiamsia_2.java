/*
 * The whole process shares one executor for its lifetime.
 */
package cumergoexposuit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background executor the requests run on.
 */
public class disserendietiamsia_2 {
    /**
     * A cached pool starts a thread whenever none is idle and drops threads that stay idle for 60
     * seconds, so there is no limit on the thread count.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService cognitioqueenimsevere() {
        return EXECUTOR;
    }
}
