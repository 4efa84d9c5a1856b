/*
 * Holds one banner record decoded by Gson, which fills each private field from the JSON key named
 * in its @SerializedName annotation, so renaming a field is safe but changing an annotation string
 * breaks decoding. Any key absent from the JSON leaves its field null, so callers of the getters
 * must handle null. Setters simply overwrite the stored value.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

public final class Banner {

    @SerializedName("banner")
    private String banner;

    @SerializedName("desc")
    private String desc;

    @SerializedName("mobile_banner")
    private String mobileBanner;

    @SerializedName("tag")
    private String tag;

    @SerializedName("title")
    private String title;

    public final String getBanner() {
        return this.banner;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getMobileBanner() {
        return this.mobileBanner;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBanner(final String str) {
        this.banner = str;
    }

    public final void setDesc(final String str) {
        this.desc = str;
    }

    public final void setMobileBanner(final String str) {
        this.mobileBanner = str;
    }

    public final void setTag(final String str) {
        this.tag = str;
    }

    public final void setTitle(final String str) {
        this.title = str;
    }
}
