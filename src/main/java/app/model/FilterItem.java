/*
 * Names one chosen filter by its filter id, option id and type, as sent inside the "filters" array
 * of ProductSearchRequest2.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class FilterItem {

    @SerializedName("filter_id")
    private Integer filterId;

    @SerializedName("filter_option_id")
    private Integer filterOptionId;

    /**
     * Defaults to an empty string rather than null, so getFilterType returns a non-null value
     * until a setter or an explicit JSON null replaces it.
     */
    @SerializedName("filter_type")
    private String filterType = "";

    public final Integer getFilterId() {
        return this.filterId;
    }

    public final Integer getFilterOptionId() {
        return this.filterOptionId;
    }

    public final String getFilterType() {
        return this.filterType;
    }

    public final void setFilterId(Integer num) {
        this.filterId = num;
    }

    public final void setFilterOptionId(Integer num) {
        this.filterOptionId = num;
    }

    public final void setFilterType(String str) {
        this.filterType = str;
    }
}
