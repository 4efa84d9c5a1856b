package com.raldarel.melsalia.data.model.newdesign;

import java.util.ArrayList;

import v7.b;

/**
 * Both fields start null and are set independently, so a group can have a name but no category
 * list.
 */
public final class CategoryGroup {
    @b("categories")
    private ArrayList<CategoryItem> categories;
    @b("name")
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
