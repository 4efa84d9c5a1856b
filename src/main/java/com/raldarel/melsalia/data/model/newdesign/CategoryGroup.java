/*
 * Groups category items under one display name, and HotCategoriesData holds a list of these under
 * the "final_categories" key.
 */
package com.raldarel.melsalia.data.model.newdesign;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class CategoryGroup {
    @SerializedName("categories")
    private ArrayList<CategoryItem> categories;
    @SerializedName("name")
    private String name;

    public final ArrayList<CategoryItem> getCategories() {
        return this.categories;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCategories(ArrayList<CategoryItem> categories) {
        this.categories = categories;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
