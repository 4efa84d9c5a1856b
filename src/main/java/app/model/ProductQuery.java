package app.model;

//****************************************************************
public final class   ProductQuery {

    @v7.b("category_id")
    private String categoryId;

    @v7.b("filter")
    private String filter;

    @v7.b("group_id")
    private String groupId;

    @v7.b("limit")
    private Integer limit;

    @v7.b("search_key")
    private String searchKey;

    @v7.b("seller_id")
    private String sellerId;

    @v7.b("skip")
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
