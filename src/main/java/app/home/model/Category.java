/*
 * One category as an id and a name.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

public final class Category {

    /**
     * Gson accepts either "pk_id" or "category_id" for the id, and "cat_name" or "category_name"
     * for the name, so one class decodes both JSON shapes.
     */
    @SerializedName(alternate = "category_id", value = "pk_id")
    private Integer catId;

    @SerializedName(alternate = "category_name", value = "cat_name")
    private String catName;

    public final Integer getCatId() {
        return this.catId;
    }

    public final String getCatName() {
        return this.catName;
    }

    public final void setCatId(final Integer num) {
        this.catId = num;
    }

    public final void setCatName(final String str) {
        this.catName = str;
    }
}
