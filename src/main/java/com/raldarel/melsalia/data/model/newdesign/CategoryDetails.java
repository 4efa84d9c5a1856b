/*
 * Holds one category's name, id, product list and total count as Gson reads them from JSON. An
 * instance sits inside CategoryFilterData, next to that object's list of filter options.
 */
package com.raldarel.melsalia.data.model.newdesign;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class CategoryDetails {
    @SerializedName("cat_name")
    private String catName;
    @SerializedName("pk_id")
    private String pkId;
    @SerializedName("products")
    private ArrayList<ProductListNewModel> products;
    /**
     * Boxed, so a response without "total_count" leaves it null rather than 0, and callers must
     * check for null before unboxing.
     */
    @SerializedName("total_count")
    private Integer totalCount;

    // Created as part of an enclosing CategoryFilterData.
    public CategoryDetails(CategoryFilterData categoryFilterData) {
    }

    public final String getCatName() {
        return this.catName;
    }

    public final String getPkId() {
        return this.pkId;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public final ArrayList<ProductListNewModel> getProducts() {
        return this.products;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final void setCatName(String catName) {
        this.catName = catName;
    }

    public final void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public final void setProducts(ArrayList<ProductListNewModel> products) {
        this.products = products;
    }

    public final void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
