/*
 * Describes a product group read from JSON: its ids, name, description, image and creator, plus a
 * selection flag. The mapped fields have getters only; isSelected alone has a setter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ProductGroupItem {

    @SerializedName("created_by")
    private Object createdBy;

    @SerializedName("fk_seller_admin_id")
    private Long fkSellerAdminID;

    /**
     * Has no annotation, so Gson maps it under the key "isSelected". It starts as FALSE rather
     * than null.
     */
    private Boolean isSelected = Boolean.FALSE;

    @SerializedName("pk_product_group_id")
    private Long pkProductGroupID;

    @SerializedName("product_group_description")
    private String productGroupDescription;

    @SerializedName("product_group_img")
    private String productGroupImg;

    @SerializedName("product_group_name")
    private String productGroupName;

    public final Object getCreatedBy() {
        return this.createdBy;
    }

    public final Long getFkSellerAdminID() {
        return this.fkSellerAdminID;
    }

    public final Long getPkProductGroupID() {
        return this.pkProductGroupID;
    }

    public final String getProductGroupDescription() {
        return this.productGroupDescription;
    }

    public final String getProductGroupImg() {
        return this.productGroupImg;
    }

    public final String getProductGroupName() {
        return this.productGroupName;
    }

    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(Boolean bool) {
        this.isSelected = bool;
    }


}
