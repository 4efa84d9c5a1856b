/*
 * Describes one category and its leaf categories as Gson fields. Both reuse CategoryItem, so the
 * alternate key names declared there apply to the single item and to every list entry alike.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CategoryDetailsData {
    @SerializedName("category_details")
    private CategoryItem categoryDetails;
    /**
     * Null, not empty, when the payload omits "leaf_categories".
     */
    @SerializedName("leaf_categories")
    private ArrayList<CategoryItem> leafCategories;

    public final CategoryItem getCategoryDetails() {
        return this.categoryDetails;
    }

    public final ArrayList<CategoryItem> getLeafCategories() {
        return this.leafCategories;
    }

    public final void setCategoryDetails(CategoryItem categoryDetails) {
        this.categoryDetails = categoryDetails;
    }

    public final void setLeafCategories(ArrayList<CategoryItem> leafCategories) {
        this.leafCategories = leafCategories;
    }
}
