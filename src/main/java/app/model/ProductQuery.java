/*
 * Describes a product lookup as a Gson-mapped object. Callers set category, group, seller, a
 * filter string, a search key and skip/limit paging, and Gson writes each field under its
 * annotated key. The setters store values unchecked, and unset fields stay null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

//****************************************************************
public final class   ProductQuery {

    @SerializedName("category_id")
    private String categoryId;

    /**
     * A single String, unlike the list of FilterItem objects that CompanyListRequest sends under
     * "filters".
     */
    @SerializedName("filter")
    private String filter;

    @SerializedName("group_id")
    private String groupId;

    /**
     * Boxed Integer, so limit and skip can be null when not set rather than 0.
     */
    @SerializedName("limit")
    private Integer limit;

    @SerializedName("search_key")
    private String searchKey;

    @SerializedName("seller_id")
    private String sellerId;

    @SerializedName("skip")
    private Integer skip;

    public final String getCategoryId() {
        return categoryId;
    }

    public final String getFilter() {
        return filter;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final Integer getLimit() {
        return limit;
    }

    public final String getSearchKey() {
        return searchKey;
    }

    public final String getSellerId() {
        return sellerId;
    }

    public final Integer getSkip() {
        return skip;
    }

    public final void setCategoryId(String string) {
        categoryId = string;
    }

    public final void setFilter(String string) {
        filter = string;
    }

    public final void setGroupId(String string) {
        groupId = string;
    }

    public final void setLimit(Integer integer) {
        limit = integer;
    }

    public final void setSearchKey(String string) {
        searchKey = string;
    }

    public final void setSellerId(String string) {
        sellerId = string;
    }

    public final void setSkip(Integer integer) {
        skip = integer;
    }
}
