/*
 * Declares a package-private class with no members or behavior.
 */
package com.lornevio.driver_app.service;

class AutoUploadMarker {

}
