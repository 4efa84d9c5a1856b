/*
 * Carries two string ids, written through its setters and mapped by Gson to the snake_case keys
 * company_id and connect_type_id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

//****************************************************************
public final class   CallDetailsRequest {

    @SerializedName("company_id")
    private String companyID;

    /**
     * Kept as a String, so the id is passed on exactly as given, with no numeric parsing.
     */
    @SerializedName("connect_type_id")
    private String connectTypeID;

    public final String getCompanyID() {
        return companyID;
    }

    public final String getConnectTypeID() {
        return connectTypeID;
    }

    public final void setCompanyID(String string) {
        companyID = string;
    }

    public final void setConnectTypeID(String string) {
        connectTypeID = string;
    }
}
