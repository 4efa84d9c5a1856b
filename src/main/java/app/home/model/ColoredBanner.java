/*
 * Banner record decoded by Gson with the same banner, desc, tag and title keys as Banner but with
 * a "font_color" string in place of "mobile_banner"; BannerProductData holds it. Missing keys
 * leave fields null.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

public final class ColoredBanner {

    @SerializedName("banner")
    private String banner;

    @SerializedName("desc")
    private String desc;

    /**
     * Kept exactly as the JSON string; nothing here parses or checks it as a color, so a bad value
     * only fails where it is used.
     */
    @SerializedName("font_color")
    private String fontColor;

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

    public final String getFontColor() {
        return this.fontColor;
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

    public final void setFontColor(final String str) {
        this.fontColor = str;
    }

    public final void setTag(final String str) {
        this.tag = str;
    }

    public final void setTitle(final String str) {
        this.title = str;
    }
}
