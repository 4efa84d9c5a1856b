/*
 * Builds a smaller search body than ProductSearchRequest2, holding only a category id, a keyword,
 * a seller id and a type, all as strings. Here seller_id is a String, whereas
 * ProductSearchRequest2 holds it as an Integer, so this JSON value is quoted.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class SellerSearchRequest {

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("keyword")
    private String keyword;

    @SerializedName("seller_id")
    private String sellerId;

    /**
     * Defaults to "product", so the key is sent even when callers never set it.
     */
    @SerializedName("type")
    private String type = "product";

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final String getSellerId() {
        return this.sellerId;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCategoryId(String str) {
        this.categoryId = str;
    }

    public final void setKeyword(String str) {
        this.keyword = str;
    }

    public final void setSellerId(String str) {
        this.sellerId = str;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
