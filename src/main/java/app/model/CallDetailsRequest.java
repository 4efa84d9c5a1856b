package app.model;

//****************************************************************
public final class   CallDetailsRequest {

    @v7.b("company_id")
    private String companyID;

    @v7.b("connect_type_id")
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
