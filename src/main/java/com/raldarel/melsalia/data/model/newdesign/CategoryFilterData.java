/*
 * Pairs the details of one category with the filter options offered for it, each mapped by Gson
 * from the "category_details" and "filters" JSON keys.
 */
package com.raldarel.melsalia.data.model.newdesign;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class CategoryFilterData {
    @SerializedName("category_details")
    private CategoryDetails categoryDetails;
    /**
     * Null, not an empty list, when the JSON has no "filters" key.
     */
    @SerializedName("filters")
    private ArrayList<IdValue> filters;

    public final CategoryDetails getCategoryDetails() {
        return this.categoryDetails;
    }

    public final ArrayList<IdValue> getFilters() {
        return this.filters;
    }

    public final void setCategoryDetails(CategoryDetails categoryDetails) {
        this.categoryDetails = categoryDetails;
    }

    public final void setFilters(ArrayList<IdValue> filters) {
        this.filters = filters;
    }
}
