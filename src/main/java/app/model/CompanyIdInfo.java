/*
 * Maps the JSON key "seller_company_id" to a String field; Gson also reads a numeric JSON value
 * into it as text, e.g. 42 becomes "42".
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class CompanyIdInfo {

    @SerializedName("seller_company_id")
    private String companyID;

    public final String getCompanyID() {
        return this.companyID;
    }

    public final void setCompanyID(String str) {
        this.companyID = str;
    }
}
