/*
 * Holds two parallel string lists under "keys" and "values". Nothing here ties their lengths
 * together, so code that pairs them by index must check both sizes.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class KeyValueList {
    @SerializedName("keys")
    private List<String> keys;

    @SerializedName("values")
    private List<String> values;

    public final List<String> getKeys() {
        return keys;
    }

    public final List<String> getValues() {
        return values;
    }

    public final void setKeys(List<String> list) {
        this.keys = list;
    }

    public final void setValues(List<String> list) {
        this.values = list;
    }


}
