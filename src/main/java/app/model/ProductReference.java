/*
 * Gson-mapped element of EnquiryDetail's multiEnquiry list. It holds two id and name pairs under
 * the p_ and c_ keys, plus an image and a type, all as strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ProductReference {
    /**
     * Each field is private and is reached only through its getter and setter; Gson reads and
     * writes the fields directly by reflection under the keys shown.
     */
    @SerializedName("c_id")
    private String cId;
    @SerializedName("c_name")
    private String cName;
    @SerializedName("image")
    private String image;
    @SerializedName("p_id")
    private String pId;
    @SerializedName("p_name")
    private String pName;
    /**
     * A free-form string, stored as whatever text the server sends and checked against no fixed
     * set.
     */
    @SerializedName("type")
    private String type;

    public final String getCId() {
        return this.cId;
    }

    public final String getCName() {
        return this.cName;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getPId() {
        return this.pId;
    }

    public final String getPName() {
        return this.pName;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCId(String str) {
        this.cId = str;
    }

    public final void setCName(String str) {
        this.cName = str;
    }

    public final void setImage(String str) {
        this.image = str;
    }

    public final void setPId(String str) {
        this.pId = str;
    }

    public final void setPName(String str) {
        this.pName = str;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
