package com.a.a.d;

/**
 * Stand-in for the obfuscated HTTP library's ResponseInfo (xUtils 2): field a is the result
 * (the body as a String, or the downloaded File).
 */
public class i<T> {

    public T a;

    public i(T result) {
        this.a = result;
    }
}
