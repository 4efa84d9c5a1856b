/*
 * Top-level envelope for a banner-with-categories reply: the payload sits under "data" as
 * BannerCategoryData, beside "status" and "message" strings. Status is kept as a string, so any
 * check on it compares text. Missing keys leave fields null.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

public final class BannerResponse {

    @SerializedName("data")
    private BannerCategoryData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final BannerCategoryData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(final BannerCategoryData bannerCategoryData) {
        this.data = bannerCategoryData;
    }

    public final void setMessage(final String str) {
        this.message = str;
    }

    public final void setStatus(final String str) {
        this.status = str;
    }
}
