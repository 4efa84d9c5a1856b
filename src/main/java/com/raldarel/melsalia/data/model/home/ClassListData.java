/*
 * Carries the payload of a main-class response: a MainClassInfo header and the Category list
 * beneath it, both mapped from JSON by Gson.
 */
package com.raldarel.melsalia.data.model.home;

import app.home.model.Category;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class ClassListData {

    @SerializedName("main_class")
    private MainClassInfo mainClass;

    /**
     * Category comes from the app.home.model package, not this one. The list is null when the key
     * is missing.
     */
    @SerializedName("categories")
    private ArrayList<Category> categories;

    public final ArrayList<Category> getCategories() {
        return this.categories;
    }

    public final MainClassInfo getMainClass() {
        return this.mainClass;
    }

    public final void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public final void setMainClass(MainClassInfo mainClass) {
        this.mainClass = mainClass;
    }
}
