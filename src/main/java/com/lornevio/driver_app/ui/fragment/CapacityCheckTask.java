/*
 * Runnable that starts one silent capacity request each time it runs. The request's callback
 * reaches the fragment back through this task.
 */
package com.lornevio.driver_app.ui.fragment;

/**
 * 检查运力是否有成单
 * 
 */
class CapacityCheckTask implements Runnable {
    final MyOrderFragment fragment;

    CapacityCheckTask(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CapacityCheckCallback callback = new CapacityCheckCallback(this);
        callback.loadSilently();
    }
}
