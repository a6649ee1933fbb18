/*
 * Holds background executors as static fields that the app shares.
 */
package app.cache;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background pools. singleExecutor is created on first use by ScanSession.
 */
public class ThreadPools {
    /**
     * Marked volatile so that a pool created on one thread is seen fully built by the others.
     */
    public static volatile ExecutorService singleExecutor;
    public static Executor executor = Executors.newCachedThreadPool();
    /**
     * This is the same pool instance as executor.
     */
    public static Executor backgroundExecutor = executor;
}
