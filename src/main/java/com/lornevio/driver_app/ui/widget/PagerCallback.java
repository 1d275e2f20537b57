/*
 * Package-private marker interface that declares no methods.
 */
package com.lornevio.driver_app.ui.widget;

interface PagerCallback {
}
