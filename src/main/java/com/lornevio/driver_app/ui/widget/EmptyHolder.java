/*
 * Empty class with no fields or methods, so it carries no state.
 */
package com.lornevio.driver_app.ui.widget;

class EmptyHolder {

}
