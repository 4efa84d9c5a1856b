package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds two FilterCategory lists. Both have no setters and stay null until filled.
 */
public final class CategoryFilterData {
    @SerializedName("categories")
    private List<FilterCategory> categories;
    @SerializedName("filter_data")
    private List<FilterCategory> filterData;

    public final List<FilterCategory> getCategories() {
        return this.categories;
    }

    public final List<FilterCategory> getFilterData() {
        return this.filterData;
    }
}
