/*
 * Declares an empty, non-final public class with no members.
 */
package com.lornevio.driver_app.config;

public class ConfigBase {
}
