/*
 * Builds the JSON body for a product search. It holds category, group, seller and product ids, a
 * keyword and a free-text search, paging through skip and limit, a sort, and a list of FilterItem
 * entries. Callers set only the fields they need, and Gson leaves null fields out of its output by
 * default. customizable and type start as "all" and "product", so they are sent unless set to
 * null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class ProductSearchRequest2 {

    @SerializedName("category_id")
    private String categoryId;

    /**
     * Starts as "all", so a request that never calls setCustomizable still sends that value.
     */
    @SerializedName("customizable")
    private String customizable = "all";

    /**
     * Serialized as a JSON array of filter objects; an empty list sends [] while null omits the
     * key.
     */
    @SerializedName("filters")
    private List<FilterItem> filtersList;

    @SerializedName("group_id")
    private String groupId;

    @SerializedName("keyword")
    private String keyword;


    /**
     * limit and skip are boxed, so leaving them unset omits the paging keys instead of sending 0.
     */
    @SerializedName("limit")
    private Integer limit;

    @SerializedName("product_id")
    private Integer productId;

    @SerializedName("search")
    private String search;

    @SerializedName("seller_id")
    private Integer sellerId;

    @SerializedName("skip")
    private Integer skip;

    @SerializedName("sort_column")
    private String sortColumn;

    /**
     * Defaults to "product"; setType replaces it.
     */
    @SerializedName("type")
    private String type = "product";

    /**
     * The Java name does not match the key: typeId is written as "sort_by", alongside sortColumn
     * as "sort_column".
     */
    @SerializedName("sort_by")
    private String typeId;

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCustomizable() {
        return this.customizable;
    }

    public final List<FilterItem> getFiltersList() {
        return this.filtersList;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final Integer getLimit() {
        return this.limit;
    }

    public final Integer getProductId() {
        return this.productId;
    }

    public final String getSearch() {
        return this.search;
    }

    public final Integer getSellerId() {
        return this.sellerId;
    }

    public final Integer getSkip() {
        return this.skip;
    }

    public final String getSortColumn() {
        return this.sortColumn;
    }

    public final String getType() {
        return this.type;
    }

    public final String getTypeId() {
        return this.typeId;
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

    public final void setGroupId(String str) {
        this.groupId = str;
    }

    public final void setKeyword(String str) {
        this.keyword = str;
    }

    public final void setLimit(Integer num) {
        this.limit = num;
    }

    public final void setProductId(Integer num) {
        this.productId = num;
    }

    public final void setSearch(String str) {
        this.search = str;
    }

    public final void setSellerId(Integer num) {
        this.sellerId = num;
    }

    public final void setSkip(Integer num) {
        this.skip = num;
    }

    public final void setSortColumn(String str) {
        this.sortColumn = str;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final void setTypeId(String str) {
        this.typeId = str;
    }
}
