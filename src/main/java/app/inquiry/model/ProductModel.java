/*
 * Holds one product that Gson can read from two JSON shapes: the short keys id, name, image and
 * description, or the product_ prefixed forms listed as alternates.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class ProductModel {

    /**
     * On reading, either id or product_id fills this field, and if both appear the one processed
     * later wins; on writing, Gson uses the primary name id.
     */
    @SerializedName(alternate = {"product_id"}, value = "id")
    private Integer id;

    @SerializedName(alternate = {"product_name"}, value = "name")
    private String name;

    /**
     * Same rule as id: image or product_image on reading, image on writing.
     */
    @SerializedName(alternate = {"product_image"},value = "image")
    private String image;

    @SerializedName(alternate = {"product_description"},value = "description")
    private String description;

    /**
     * categoryId and userId are boxed, so they stay null when absent.
     */
    @SerializedName("category_id")
    private Integer categoryId;

    @SerializedName("user_id")
    private Integer userId;

    /**
     * Defaults to 2 and, being a primitive int, stays 2 when the key is missing or null.
     */
    @SerializedName("type")
    private int type = 2;

    public final Integer getCategoryId() {
        return this.categoryId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }
}
