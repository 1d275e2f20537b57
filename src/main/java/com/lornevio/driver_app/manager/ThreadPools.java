/*
 * Hands out shared TaskExecutor instances, each created on first request and then reused: a
 * default pool of five threads, a secondary pool of two, and one single-thread pool per name. The
 * default, secondary and named pools are guarded by separate locks, so fetching one never waits on
 * another.
 */
package com.lornevio.driver_app.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 保证所有的线程都应该是交给了ThreadPools控制  统一管理----------》每个方法，获取同一个线程池对象......为了保证所有的线程都应该是交给了线程池控制 统一管理
 */
public class ThreadPools {
    private static TaskExecutor defaultPool = null;
    private static Object defaultPoolLock = new Object();

    private static TaskExecutor secondaryPool = null;
    private static Object secondaryPoolLock = new Object();

    private static TaskExecutor tertiaryPool = null;
    private static Object tertiaryPoolLock = new Object();

    private static Map<String, TaskExecutor> namedPools = new HashMap<String, TaskExecutor>();
    private static Object namedPoolsLock = new Object();

    public static TaskExecutor getDefaultPool() {

        synchronized (defaultPoolLock) {
            if (defaultPool == null) {
                defaultPool = new TaskExecutor(5, 5, 5);
            }
            return defaultPool;
        }

    }

    public static TaskExecutor getNamedPool(String name) {
        synchronized (namedPoolsLock) {
            TaskExecutor pool = namedPools.get(name);
            if (pool == null) {
                // One thread and a FIFO queue per name, so tasks submitted under the same name run
                // one at a time in order.
                pool = new TaskExecutor(1, 1, 5);
                namedPools.put(name, pool);
            }
            return pool;
        }
    }

    public static TaskExecutor getSecondaryPool() {

        synchronized (secondaryPoolLock) {
            if (secondaryPool == null) {
                secondaryPool = new TaskExecutor(2, 2, 5);

            }
            return secondaryPool;

        }
    }
}
