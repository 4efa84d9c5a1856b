/*
 * Wraps the list of category groups found under "final_categories" inside the "data" object of
 * HotCategoriesResponse.
 */
package com.raldarel.melsalia.data.model.newdesign;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class HotCategoriesData {
    @SerializedName("final_categories")
    private ArrayList<CategoryGroup> hotCategories;

    // Created as part of an enclosing HotCategoriesResponse.
    public HotCategoriesData(HotCategoriesResponse hotCategoriesResponse) {
    }

    public final ArrayList<CategoryGroup> getHotCategories() {
        return this.hotCategories;
    }

    public final void setHotCategories(ArrayList<CategoryGroup> hotCategories) {
        this.hotCategories = hotCategories;
    }
}
