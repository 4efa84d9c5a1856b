/*
 * Holds two category lists decoded by Gson. Each is null rather than empty when its key is
 * missing, so callers must check it before iterating.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CategoriesData {
    /**
     * The Java name differs from the JSON key: this list comes from "final_categories", so search
     * payloads for that key.
     */
    @SerializedName("final_categories")
    private ArrayList<CategoryGroup> hotCategories;
    @SerializedName("sub_categories")
    private ArrayList<CategoryItem> subCategories;

    public final ArrayList<CategoryGroup> getHotCategories() {
        return this.hotCategories;
    }

    public final ArrayList<CategoryItem> getSubCategories() {
        return this.subCategories;
    }

    public final void setHotCategories(ArrayList<CategoryGroup> hotCategories) {
        this.hotCategories = hotCategories;
    }

    public final void setSubCategories(ArrayList<CategoryItem> subCategories) {
        this.subCategories = subCategories;
    }
}
