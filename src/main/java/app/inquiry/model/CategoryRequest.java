package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of similar-enquery-product and get-product-enquery-dropdowns-api: the category asked about.
 */
public final class CategoryRequest {

    @SerializedName("category")
    private String category;

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }
}
