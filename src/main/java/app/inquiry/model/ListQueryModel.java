/*
 * Gathers six query fields, limit, skip, filter, order, quotes and search, each bound to a JSON
 * key of the same name, with setters for building a query and getters for reading it back.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class ListQueryModel {
    /**
     * limit and skip are boxed Integers that stay null until set; with Gson's default settings a
     * null field is left out when the object is written to JSON.
     */
    @SerializedName("limit")
    private Integer limit;

    @SerializedName("filter")
    private String filter;

    @SerializedName("order")
    private String order;

    @SerializedName("skip")
    private Integer skip;

    @SerializedName("quotes")
    private String quotes;

    @SerializedName("search")
    private String search;

    public final String getSearch() {
        return this.search;
    }

    public final String getFilter() {
        return this.filter;
    }

    public final Integer getLimit() {
        return this.limit;
    }

    public final String getOrder() {
        return this.order;
    }

    public final String getQuotes() {
        return this.quotes;
    }

    public final Integer getSkip() {
        return this.skip;
    }

    /**
     * Setters take any value, null included, with no range or format check.
     */
    public final void setFilter( String filter) {
        this.filter = filter;
    }

    public final void setLimit( Integer limit) {
        this.limit = limit;
    }

    public final void setOrder( String order) {
        this.order = order;
    }

    public final void setQuotes( String quotes) {
        this.quotes = quotes;
    }

    public final void setSearch( String search) {
        this.search = search;
    }

    public final void setSkip(Integer skip) {
        this.skip = skip;
    }
}
