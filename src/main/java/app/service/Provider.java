/*
 * Supplier subtype taken by ScopedProvider.of as the delegate it wraps.
 */
package app.service;

public interface Provider extends Supplier {
}
