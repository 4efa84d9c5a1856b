/*
 * Envelope for a recommendations reply: a string status, a message, and a data object parsed as
 * ProductRecommendations.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class RecommendationResponse {

    /**
     * Status is a String here but an Integer in BaseResponse, so the two envelopes cannot share
     * status checks without conversion.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ProductRecommendations data;

    public final ProductRecommendations getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(ProductRecommendations productRecommendations) {
        this.data = productRecommendations;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }
}
