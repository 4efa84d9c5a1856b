/*
 * Collects what a category screen loads in one response: the main categories, the filter options,
 * the filter already applied and per-category product data, all filled by Gson from their JSON
 * keys.
 */
package com.raldarel.melsalia.data.model.newdesign;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class CategoryScreenData {
    @SerializedName("applied_filter")
    private CacheFormat appliedFilter;
    @SerializedName("category_wise_products")
    private ArrayList<Object> categoryWiseProducts;
    @SerializedName("filters")
    private ArrayList<IdValue> filters;
    @SerializedName("main_categories")
    private ArrayList<CategoryItem> mainCategories;

    public final CacheFormat getAppliedFilter() {
        return this.appliedFilter;
    }

    public final ArrayList<Object> getCategoryWiseProducts() {
        return this.categoryWiseProducts;
    }

    public final ArrayList<IdValue> getFilters() {
        return this.filters;
    }

    public final ArrayList<CategoryItem> getMainCategories() {
        return this.mainCategories;
    }

    public final void setAppliedFilter(CacheFormat cacheFormat) {
        this.appliedFilter = cacheFormat;
    }

    public final void setCategoryWiseProducts(ArrayList<Object> categoryWiseProducts) {
        this.categoryWiseProducts = categoryWiseProducts;
    }

    public final void setFilters(ArrayList<IdValue> filters) {
        this.filters = filters;
    }

    public final void setMainCategories(ArrayList<CategoryItem> mainCategories) {
        this.mainCategories = mainCategories;
    }
}
