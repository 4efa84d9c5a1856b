package app.model;

import java.util.List;

//****************************************************************
public final class   CompanyListRequest {

    @v7.b("category_id")
    private String categoryId;

    @v7.b("filters")
    private List<FilterItem> filtersList;

    @v7.b("limit")
    private Integer limit;

    @v7.b("main_type")
    private String mainType;

    @v7.b("search")
    private String search;

    @v7.b("skip")
    private Integer skip;

    @v7.b("sort_column")
    private String sortColumn;

    @v7.b("sub_Type")
    private String subType;

    @v7.b("sort_by")
    private String typeId;

    public final String getCategoryId() {
        return categoryId;
    }

    public final List<FilterItem> getFiltersList() {
        return filtersList;
    }

    public final Integer getLimit() {
        return limit;
    }

    public final String getMainType() {
        return mainType;
    }

    public final String getSearch() {
        return search;
    }

    public final Integer getSkip() {
        return skip;
    }

    public final String getSortColumn() {
        return sortColumn;
    }

    public final String getSubType() {
        return subType;
    }

    public final String getTypeId() {
        return typeId;
    }

    public final void setCategoryId(String string) {
        categoryId = string;
    }

    public final void setFiltersList(List<FilterItem> list) {
        filtersList = list;
    }

    public final void setLimit(Integer integer) {
        limit = integer;
    }

    public final void setMainType(String string) {
        mainType = string;
    }

    public final void setSearch(String string) {
        search = string;
    }

    public final void setSkip(Integer integer) {
        skip = integer;
    }

    public final void setSortColumn(String string) {
        sortColumn = string;
    }

    public final void setSubType(String string) {
        subType = string;
    }

    public final void setTypeId(String string) {
        typeId = string;
    }
}
