package app.model;

import app.json.JsonName;

/**
 * One selectable filter value. The JSON key for the value is val.
 */
public final class FilterOption {
    @JsonName("key")
    private String key;
    @JsonName("val")
    private String value;

    /**
     * Starts FALSE when created with new. setSelected can store null.
     */
    @JsonName("is_selected")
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
