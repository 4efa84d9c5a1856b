package app.model.product;

import java.util.ArrayList;

import json.JsonKey;

/**
 * Keys and values are held as two separate lists. No code here keeps their lengths equal.
 */
public final class QuickDetails {

    @JsonKey("keys")
    private ArrayList<String> keys;
    @JsonKey("values")
    private ArrayList<String> values;

    public final ArrayList<String> getKeys() {
        return keys;
    }

    public final ArrayList<String> getValues() {
        return values;
    }

    public final void setKeys(ArrayList<String> keys) {
        this.keys = keys;
    }

    public final void setValues(ArrayList<String> values) {
        this.values = values;
    }
}
