package app.value;

import java.io.Serializable;

import kotlin.Lazy;

/**
 * Holds one value, possibly null; the field is final, so it never changes.
 */
public final class ValueBox implements Lazy<Object>, Serializable {

    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }


    @Override
    public final Object getValue() {
        return this.value;
    }


    // The value is given at construction, so it is always there.
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

}
