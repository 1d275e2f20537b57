/*
 * Moves the holder's pager forward one page every intervalMillis (5000 ms) while running,
 * reposting itself through UiUtils after each step. start queues the first step only when not
 * already running; stop removes the queued step and clears the flag, which run also checks.
 */
package com.lornevio.driver_app.ui.holder;

import com.lornevio.driver_app.util.UiUtils;

class AutoScrollTask implements Runnable {

    final ScrollImageHolder holder;
    private int intervalMillis;
    private boolean running;

    public AutoScrollTask(ScrollImageHolder holder) {
        super();
        this.holder = holder;
        intervalMillis = 5000;
        running = false;
    }

    /**
     * 开始自动
     */
    public void start() {
        if (!running) {
            running = true;
            UiUtils.removeCallbacks(this);
            UiUtils.postDelayed(this, intervalMillis);
        }
    }

    /**
     * 停止自动
     */
    public void stop() {
        if (running) {
            UiUtils.removeCallbacks(this);
            running = false;
        }
    }

    @Override
    public void run() {
        if (running) {
            // Removing any queued copy before reposting leaves a single pending step per cycle.
            UiUtils.removeCallbacks(this);
            int position = holder.pager.getCurrentItem();
            holder.pager.setCurrentItem(position + 1, true);
            UiUtils.postDelayed(this, intervalMillis);
        }
    }
}
