/*
 * Holds the quick_details object of ProductDetails2 as two string lists, one under keys and one
 * under values, both filled by Gson. The getters return the stored lists themselves.
 */
package app.model.product;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class QuickDetails {

    @SerializedName("keys")
    private ArrayList<String> keys;
    @SerializedName("values")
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
