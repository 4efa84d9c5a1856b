package app.model;

import app.json.JsonName;

import java.util.List;

/**
 * Holds two FilterCategory lists. Both have no setters and stay null until filled.
 */
public final class CategoryFilterData {
    @JsonName("categories")
    private List<FilterCategory> categories;
    @JsonName("filter_data")
    private List<FilterCategory> filterData;

    public final List<FilterCategory> getCategories() {
        return this.categories;
    }

    public final List<FilterCategory> getFilterData() {
        return this.filterData;
    }
}
