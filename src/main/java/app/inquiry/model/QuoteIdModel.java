/*
 * Wraps a single quote id string under the JSON key "quote_id"; it is null when absent.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class QuoteIdModel {

    @SerializedName("quote_id")
    private String quoteId;

    public final String getQuoteId() {
        return this.quoteId;
    }

    public final void setQuoteId(String str) {
        this.quoteId = str;
    }
}
