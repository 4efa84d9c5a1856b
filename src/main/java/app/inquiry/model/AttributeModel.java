/*
 * Carries one named attribute as five strings, each bound by Gson to a snake_case JSON key, with a
 * getter and setter per field and no checks on any value.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class AttributeModel {

    /**
     * Bound to the key fk_rfq_id; the Java name fkRfd plays no part in the mapping, so renaming
     * the field keeps the JSON format.
     */
    @SerializedName("fk_rfq_id")
    private String fkRfd;

    @SerializedName("name")
    private String name;

    @SerializedName("pk_attribute_id")
    private String pkAttributeId;

    @SerializedName("type")
    private String type;

    /**
     * Kept as a String whatever the type field says, so any numeric meaning is left to the caller
     * to parse.
     */
    @SerializedName("value")
    private String value;

    public final String getFkRfd() {
        return this.fkRfd;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPkAttributeId() {
        return this.pkAttributeId;
    }

    public final String getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setFkRfd(String fkRfd) {
        this.fkRfd = fkRfd;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPkAttributeId(String pkAttributeId) {
        this.pkAttributeId = pkAttributeId;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
