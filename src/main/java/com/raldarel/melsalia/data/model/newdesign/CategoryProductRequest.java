/*
 * Request body that Gson serialises to the keys category_id, limit and skip, with the Java names
 * matching the keys. All three fields are boxed, so any left unset stays null, and by default Gson
 * omits null fields from the JSON it writes rather than sending zero.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

public final class CategoryProductRequest {
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("skip")
    private Integer skip;

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final Integer getLimit() {
        return this.limit;
    }

    public final Integer getSkip() {
        return this.skip;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setLimit(Integer limit) {
        this.limit = limit;
    }

    public final void setSkip(Integer skip) {
        this.skip = skip;
    }
}
