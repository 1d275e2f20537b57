/*
 * Lazily builds a ThreadPoolExecutor on first use, or again after shutdown, and lets queued tasks
 * be withdrawn before they start. Instances come from ThreadPools, as the constructor is
 * package-private.
 */
package com.lornevio.driver_app.manager;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//------------就是一个线程池
public class TaskExecutor {

    private ThreadPoolExecutor executor;
    private int corePoolSize;
    private int maxPoolSize;
    private long keepAliveTime;

    TaskExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    public synchronized void execute(Runnable runnable) {
        if (runnable != null) {
            if (executor == null || executor.isShutdown()) {
                // keepAliveTime is in milliseconds. With an unbounded queue, extra tasks wait
                // rather than adding threads beyond corePoolSize.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                        Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(runnable);
        }
    }

    /**
     * 删除一个任务
     *
     */
    public synchronized void cancelTask(Runnable runnable) {
        if (executor == null || (executor.isShutdown() && !executor.isTerminating())) {
            return;
        }

        // Removes only a task still waiting in the queue; one already running is not stopped.
        executor.getQueue().remove(runnable);
    }
}
