/*
 * Request body for a product search that combines a category, an optional sub-category, a keyword
 * and a list of FilterItem selections. Two fields start with values, so a freshly built request
 * already serializes customizable and type; callers override them through setters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of category-filters (written first under the name CategoryNode). Search node sent as JSON. Unset strings and filtersList stay null.
 */
public final class ProductSearchRequest {
    @SerializedName("category_id")
    private String categoryId;
    /**
     * Serialized under the key filters, not filtersList; each FilterItem is written with its own
     * Gson mapping.
     */
    @SerializedName("filters")
    private List<FilterItem> filtersList;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("sub_category_id")
    private String subCategoryId;

    /**
     * Defaults to "all" and keeps that value through Gson's use of the implicit no-arg
     * constructor; setting it to null drops the key under default Gson settings.
     */
    @SerializedName("customizable")
    private String customizable = "all";
    /**
     * Defaults to "product" under the same initializer rule as customizable.
     */
    @SerializedName("type")
    private String type = "product";

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCustomizable() {
        return this.customizable;
    }

    public final List<FilterItem> getFiltersList() {
        return this.filtersList;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final String getSubCategoryId() {
        return this.subCategoryId;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCategoryId(String str) {
        this.categoryId = str;
    }

    public final void setCustomizable(String str) {
        this.customizable = str;
    }

    public final void setFiltersList(List<FilterItem> list) {
        this.filtersList = list;
    }

    public final void setKeyword(String str) {
        this.keyword = str;
    }

    public final void setSubCategoryId(String str) {
        this.subCategoryId = str;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
