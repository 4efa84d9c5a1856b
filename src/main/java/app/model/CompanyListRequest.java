/*
 * Describes a paged company search as a Gson-mapped object. A caller fills in category, type,
 * search text, filters, sort settings and skip/limit paging through the setters, and Gson reads
 * each field under the key in its annotation. The setters store values as given, with no checks,
 * so any field left unset stays null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

//****************************************************************
public final class   CompanyListRequest {

    @SerializedName("category_id")
    private String categoryId;

    /**
     * The list is stored by reference, so changes the caller makes to it after setFiltersList show
     * up in this request.
     */
    @SerializedName("filters")
    private List<FilterItem> filtersList;

    @SerializedName("limit")
    private Integer limit;

    @SerializedName("main_type")
    private String mainType;

    @SerializedName("search")
    private String search;

    /**
     * Boxed like limit, so either paging value can be left null instead of defaulting to 0.
     */
    @SerializedName("skip")
    private Integer skip;

    @SerializedName("sort_column")
    private String sortColumn;

    /**
     * The key keeps the capital T of "sub_Type"; JSON keys are case-sensitive, so a lowercase
     * "sub_type" would not map to this field.
     */
    @SerializedName("sub_Type")
    private String subType;

    /**
     * The JSON key here is "sort_by"; getTypeId and setTypeId read and write that value.
     */
    @SerializedName("sort_by")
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
