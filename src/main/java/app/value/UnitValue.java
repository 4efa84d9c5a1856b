/*
 * Carries no data; INSTANCE is created once at class load and shared.
 */
package app.value;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
