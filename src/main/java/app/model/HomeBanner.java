/*
 * Gson-mapped banner entry holding an image, a quickpick id and a view mode.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class HomeBanner {
    @SerializedName("banner_image")
    private String bannerImage;
    /**
     * Both Integer fields are nullable, so unboxing either one without a null check throws when
     * the JSON lacks its key.
     */
    @SerializedName("quickpick_id")
    private Integer quickpickID;
    @SerializedName("view_mode")
    private Integer viewMode;

    public final String getBannerImage() {
        return this.bannerImage;
    }

    public final Integer getQuickpickID() {
        return this.quickpickID;
    }

    public final Integer getViewMode() {
        return this.viewMode;
    }

    public final void setBannerImage(String str) {
        this.bannerImage = str;
    }

    public final void setQuickpickID(Integer num) {
        this.quickpickID = num;
    }

    public final void setViewMode(Integer num) {
        this.viewMode = num;
    }
}
