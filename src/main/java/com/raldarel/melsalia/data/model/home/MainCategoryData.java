/*
 * Wraps the main_categories array of a MainCategoryResponse as a list of MainCategory. The list is
 * null when the key is absent.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class MainCategoryData {

    @SerializedName("main_categories")
    private ArrayList<MainCategory> catModelsList;

    public final ArrayList<MainCategory> getCatModelsList() {
        return this.catModelsList;
    }

    public final void setCatModelsList(ArrayList<MainCategory> catModelsList) {
        this.catModelsList = catModelsList;
    }
}
