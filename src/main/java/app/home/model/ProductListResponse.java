package app.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope for a product list reply: BannerProductData under "data", status and message strings,
 * and a total.
 */
public final class ProductListResponse {

    @SerializedName("data")
    private BannerProductData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    /**
     * Read from "total_products"; it is a separate field from the size of the products list inside
     * data, and stays null when the key is missing, so unbox it only after a null check.
     */
    @SerializedName("total_products")
    private Integer totalCount;

    public final BannerProductData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final void setData(final BannerProductData bannerProductData) {
        this.data = bannerProductData;
    }

    public final void setMessage(final String str) {
        this.message = str;
    }

    public final void setStatus(final String str) {
        this.status = str;
    }

    public final void setTotalCount(final Integer num) {
        this.totalCount = num;
    }
}
