/*
 * One selectable filter entry: a key, a value read from the val key, and whether it is selected.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class FilterOption {
    @SerializedName("key")
    private String key;
    @SerializedName("val")
    private String value;

    /**
     * Mapped to is_selected, so server data can preselect the entry; the initializer keeps it
     * FALSE when the key is absent.
     */
    @SerializedName("is_selected")
    private Boolean isSelected = Boolean.FALSE;

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setKey(String str) {
        this.key = str;
    }

    public final void setSelected(Boolean bool) {
        this.isSelected = bool;
    }

    public final void setValue(String str) {
        this.value = str;
    }
}
