/*
 * One main category from the main_categories list. Gson reads its id, name, image, icon and status
 * from the annotated keys.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class MainCategory {

    @SerializedName("pk_id")
    private Integer pk_id;

    @SerializedName("cat_name")
    private String cat_name;

    /**
     * The JSON key is cat_img, while the field and its accessors use cat_image.
     */
    @SerializedName("cat_img")
    private String cat_image;

    @SerializedName("icon")
    private String icon;

    @SerializedName("status")
    private int status;
    /**
     * Enclosing MainCategoryResponse, fixed by the constructor and not exposed by any getter.
     */
    final MainCategoryResponse parent;

    /**
     * Sets the parent and starts cat_name and cat_image as empty strings. pk_id and icon stay
     * null, and status stays 0.
     */
    public MainCategory(MainCategoryResponse mainCategoryResponse) {
        this.parent = mainCategoryResponse;
        this.cat_name = "";
        this.cat_image = "";
    }

    public final String getCat_image() {
        return this.cat_image;
    }

    public final String getCat_name() {
        return this.cat_name;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final Integer getPk_id() {
        return this.pk_id;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setCat_image(String cat_image) {
        this.cat_image = cat_image;
    }

    public final void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setPk_id(Integer pk_id) {
        this.pk_id = pk_id;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
