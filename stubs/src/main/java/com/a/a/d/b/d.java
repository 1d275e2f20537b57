package com.a.a.d.b;

/**
 * Stand-in for the obfuscated HTTP library's HttpMethod (xUtils 2).
 */
public enum d {
    GET, POST
}
