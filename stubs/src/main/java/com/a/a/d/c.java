package com.a.a.d;

/**
 * Stand-in for the obfuscated HTTP library's HttpHandler (xUtils 2): the handle of an async send or download.
 */
public class c<T> {

    private volatile boolean cancelled;

    /** cancels: the transfer stops and no further callback is delivered */
    public void a() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
