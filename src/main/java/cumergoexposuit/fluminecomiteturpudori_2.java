/*
 * The single static Handler is bound to the main looper when the class loads.
 */
package cumergoexposuit;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class fluminecomiteturpudori_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task now when called on the main thread, otherwise posts it there. */
    public static void quasicognitioquedefinitio(Runnable task) {
        // Comparing loopers identifies the main thread; there the task runs synchronously before
        // this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            // On any other thread the task queues behind pending main-thread messages, and the
            // caller continues at once.
            MAIN.post(task);
        }
    }
}
