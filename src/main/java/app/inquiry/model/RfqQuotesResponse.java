/*
 * Envelope whose "data" object is parsed as a single RfqQuoteDetails, with a string status and
 * message.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class RfqQuotesResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Holds one quote object, not a list, so a reply carrying an array under "data" fails to parse
     * into this class.
     */
    @SerializedName("data")
    private RfqQuoteDetails rfqQuotesDetailsModel;

    public final String getMessage() {
        return this.message;
    }

    /**
     * Null when "data" is absent, so callers check it before reading quote fields.
     */
    public final RfqQuoteDetails getRfqQuotesDetailsModel() {
        return this.rfqQuotesDetailsModel;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setRfqQuotesDetailsModel(RfqQuoteDetails rfqQuoteDetails) {
        this.rfqQuotesDetailsModel = rfqQuoteDetails;
    }

    public final void setStatus(String str) {
        this.status = str;
    }
}
