/*
 * Carries a quote id with its respond and read status codes, as Gson reads them.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class QuoteStatusModel {

    /**
     * Both codes are Integer, so missing keys give null. RfqQuoteDetails reads the same keys as
     * strings, so values moved between the two need converting.
     */
    @SerializedName("respond_status")
    private Integer respondStatus;

    @SerializedName("read_status")
    private Integer readStatus;

    @SerializedName("quote_id")
    private String quoteId;

    public final String getQuoteId() {
        return this.quoteId;
    }

    public final Integer getReadStatus() {
        return this.readStatus;
    }

    public final Integer getRespondStatus() {
        return this.respondStatus;
    }

    public final void setQuoteId(String str) {
        this.quoteId = str;
    }

    public final void setReadStatus(Integer num) {
        this.readStatus = num;
    }

    public final void setRespondStatus(Integer num) {
        this.respondStatus = num;
    }
}
