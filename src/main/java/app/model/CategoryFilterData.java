package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds two CategoryNode lists (the filter tree). Both have no setters and stay null until filled.
 */
public final class CategoryFilterData {
    @SerializedName("categories")
    private List<CategoryNode> categories;
    @SerializedName("filter_data")
    private List<CategoryNode> filterData;

    public final List<CategoryNode> getCategories() {
        return this.categories;
    }

    public final List<CategoryNode> getFilterData() {
        return this.filterData;
    }
}
