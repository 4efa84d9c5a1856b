/*
 * Pairs an attachment file string with a flag string; RfqQuoteDetails reads a list of these from
 * "attachments".
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class QuoteAttachment {

    @SerializedName("file")
    private String file;

    /**
     * Flag defaults to an empty string for a missing key, while file stays null.
     */
    @SerializedName("flag")
    private String flag = "";

    public final String getFile() {
        return this.file;
    }

    public final String getFlag() {
        return this.flag;
    }

    public final void setFile(String str) {
        this.file = str;
    }

    public final void setFlag(String str) {
        this.flag = str;
    }
}
