/*
 * Single-method source of an untyped value, implemented by ScopedProvider and extended by
 * Provider.
 */
package app.service;

public interface Supplier {
    Object get();
}
