/*
 * Holds three summary values, rfq, quotation and total_recommendations, all read by Gson as
 * strings.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class QuotationSummaryModel {


    @SerializedName("rfq")
    private String rfq;


    @SerializedName("quotation")
    private String quotation;


    /**
     * Kept as a String even though the key names a total, so counts must be parsed by the caller
     * and may be null.
     */
    @SerializedName("total_recommendations")
    private String totalRecommendations;

    public final String getQuotation() {
        return this.quotation;
    }

    public final String getRfq() {
        return this.rfq;
    }

    public final String getTotalRecommendations() {
        return this.totalRecommendations;
    }

    public final void setQuotation(String quotation) {
        this.quotation = quotation;
    }

    public final void setRfq(String rfq) {
        this.rfq = rfq;
    }

    public final void setTotalRecommendations(String totalRecommendations) {
        this.totalRecommendations = totalRecommendations;
    }
}
