/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lornevio.driver_app.manager;

class Placeholder {}
