/*
 * Decoded payload that pairs one Banner with a list of Category entries; BannerResponse carries it
 * under its "data" key. Either field is null when its JSON key is missing.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class BannerCategoryData {

    @SerializedName("banner")
    private Banner banner;

    @SerializedName("categories")
    private ArrayList<Category> categories;

    public final Banner getBanner() {
        return this.banner;
    }

    public final ArrayList<Category> getCategories() {
        return this.categories;
    }

    public final void setBanner(final Banner banner) {
        this.banner = banner;
    }

    public final void setCategories(final ArrayList<Category> arrayList) {
        this.categories = arrayList;
    }
}
