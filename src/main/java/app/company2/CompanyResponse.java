/*
 * Gson envelope for a company request, carrying the parsed CompanyDetails under "data" plus the
 * server's "message" and "status" values.
 */
package app.company2;

import com.google.gson.annotations.SerializedName;

public final class CompanyResponse {
    @SerializedName("data")
    private CompanyDetails data;

    public final CompanyDetails getData() {
        return this.data;
    }
    @SerializedName("message")

    private String message;

    public final String getMessage() {
        return this.message;
    }
    /**
     * Boxed Integer, so a missing "status" key leaves null rather than a default of 0.
     */
    @SerializedName("status")

    private Integer status;

    public final Integer getStatus() {
        return this.status;
    }
    public final void setData(CompanyDetails companyDetails) {
        this.data = companyDetails;
    }
    public final void setMessage(String message) {
        this.message = message;
    }
    public final void setStatus(Integer status) {
        this.status = status;
    }
}
