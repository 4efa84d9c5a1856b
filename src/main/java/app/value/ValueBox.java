package app.value;

import java.io.Serializable;

/**
 * Holds one value, possibly null; the field is final, so it never changes.
 */
public final class ValueBox implements ClickListener, Serializable {

    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }


    @Override
    public final Object getValue() {
        return this.value;
    }


    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

}
