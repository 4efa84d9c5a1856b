package app.connect.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of get-connects-based-on-connect-type and create-connect-as-call: the company and the kind
 * of connect (the chat screen asks for type "2").
 */
public final class CompanyRequest {

    @SerializedName("company_id")
    private Integer companyId;

    @SerializedName("connect_type_id")
    private String connectTypeId;

    public final Integer getCompanyId() {
        return this.companyId;
    }

    public final String getConnectTypeId() {
        return this.connectTypeId;
    }

    public final void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public final void setConnectTypeId(String connectTypeId) {
        this.connectTypeId = connectTypeId;
    }
}
