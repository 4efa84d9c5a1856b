/*
 * Shared Hook implementation with no fields, exposed as a single eagerly created INSTANCE.
 */
package app.util3;

public final class DefaultInstance implements Hook {

    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
