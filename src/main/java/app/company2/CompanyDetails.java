/*
 * Gson model for the company payload, holding the seller's basic details, a company profile and
 * two lists of titled sections, one for contact data and one for profile data. Each field is bound
 * to a snake_case JSON key and has a plain getter and setter, so the object can be filled by
 * parsing or built by hand.
 */
package app.company2;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class CompanyDetails {
    @SerializedName("basic_details")
    private SellerDetails companyBasicDetails;

    public final SellerDetails getCompanyBasicDetails() {
        return this.companyBasicDetails;
    }
    /**
     * Contact and profile sections share the CompanyDetailSection shape; either list stays null
     * when its key is absent, since Gson does not substitute empty lists.
     */
    @SerializedName("contact")
    private ArrayList<CompanyDetailSection> companyContactDetailsList;

    public final ArrayList<CompanyDetailSection> getCompanyContactDetailsList() {
        return this.companyContactDetailsList;
    }

    @SerializedName("company_profile")
    private CompanyProfile companyProfile;

    public final CompanyProfile getCompanyProfile() {
        return this.companyProfile;
    }
    @SerializedName("company_profile_details")

    private ArrayList<CompanyDetailSection> companyProfileDetailsList;

    public final ArrayList<CompanyDetailSection> getCompanyProfileDetailsList() {
        return this.companyProfileDetailsList;
    }
    /**
     * The parameter name differs, but the value lands in the field bound to "basic_details".
     */
    public final void setCompanyBasicDetails(SellerDetails sellerDetails) {
        this.companyBasicDetails = sellerDetails;
    }
    public final void setCompanyContactDetailsList(ArrayList<CompanyDetailSection> companyContactDetailsList) {
        this.companyContactDetailsList = companyContactDetailsList;
    }
    public final void setCompanyProfile(CompanyProfile companyProfile) {
        this.companyProfile = companyProfile;
    }
    public final void setCompanyProfileDetailsList(ArrayList<CompanyDetailSection> companyProfileDetailsList) {
        this.companyProfileDetailsList = companyProfileDetailsList;
    }
}
