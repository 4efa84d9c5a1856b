package seller;

/**
 * The company a product or company page was opened for, kept in AppData.selectedCompany: the
 * seller's company id, its user id, logo and name, as the handlers copy them from a product or
 * from the company home response.
 */
public final class SellerCompany {
    private String companyId;
    private String userId;
    private String companyLogo;
    private String companyName;

    public String getCompanyId() { return companyId; }

    public void setCompanyId(String companyId) { this.companyId = companyId; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getCompanyLogo() { return companyLogo; }

    public void setCompanyLogo(String companyLogo) { this.companyLogo = companyLogo; }

    public String getCompanyName() { return companyName; }

    public void setCompanyName(String companyName) { this.companyName = companyName; }
}
