package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

/**
 * One attribute of a quoted product (colour, size...): the attribute, the option the supplier
 * picked and its shown name and value. Several options of one attribute arrive as separate
 * entries with the same id; the quotation screens merge their values.
 */
public final class QuoteAttribute {

    @SerializedName("id")
    private String id;

    @SerializedName("option_id")
    private String optionId;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public final String getId() {
        return this.id;
    }

    public final String getOptionId() {
        return this.optionId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
