/*
 * Gson model for one titled block of company details, mapping JSON "title" to a string and
 * "details" to a list of CompanyKeyValue entries.
 */
package app.company2;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class CompanyDetailSection {
    @SerializedName("title")
    private String title;

    public final String getTitle() {
        return this.title;
    }
    @SerializedName("details")

    private ArrayList<CompanyKeyValue> companyKeyValuesList;

    /**
     * Returns the stored list itself, not a copy, so edits by callers change this section; it
     * stays null when the JSON had no "details" key.
     */
    public final ArrayList<CompanyKeyValue> getCompanyKeyValuesList() {
        return this.companyKeyValuesList;
    }
    public final void setCompanyKeyValuesList(ArrayList<CompanyKeyValue> companyKeyValuesList) {
        this.companyKeyValuesList = companyKeyValuesList;
    }
    public final void setTitle(String title) {
        this.title = title;
    }
}
