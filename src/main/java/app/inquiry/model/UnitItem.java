package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

/**
 * One option of an RFQ or enquiry dropdown (a unit, a business type): its id and shown value.
 */
public final class UnitItem {

    @SerializedName("id")
    private String id;

    @SerializedName("value")
    private String value;

    public final String getId() {
        return this.id;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
