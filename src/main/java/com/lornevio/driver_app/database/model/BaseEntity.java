/*
 * Empty base class that each entity here extends, parameterized with itself.
 */
package com.lornevio.driver_app.database.model;

public abstract class BaseEntity<T> {
}
