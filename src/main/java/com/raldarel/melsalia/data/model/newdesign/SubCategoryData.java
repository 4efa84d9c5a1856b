/*
 * Carries the subcategory items read from the "sub_categories" JSON key.
 */
package com.raldarel.melsalia.data.model.newdesign;

import java.util.ArrayList;

import com.raldarel.melsalia.data.model.home.SubCategoryResponse;

import com.google.gson.annotations.SerializedName;

public final class SubCategoryData {
    @SerializedName("sub_categories")
    private ArrayList<CategoryItem> subCategories;

    // Created as part of an enclosing SubCategoryResponse.
    public SubCategoryData(SubCategoryResponse subCategoryResponse) {
    }

    public final ArrayList<CategoryItem> getSubCategories() {
        return this.subCategories;
    }

    public final void setSubCategories(ArrayList<CategoryItem> subCategories) {
        this.subCategories = subCategories;
    }
}
