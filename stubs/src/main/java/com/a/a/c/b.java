package com.a.a.c;

/**
 * Stand-in for the obfuscated HTTP library's HttpException (xUtils 2): a() is the HTTP status, or 0 when the
 * request failed with an I/O error; then the message is the cause's toString().
 */
public class b extends Exception {

    private int code;

    public b(int code, String message) {
        super(message);
        this.code = code;
    }

    public b(Throwable cause) {
        super(cause);
    }

    public int a() {
        return code;
    }
}
