/*
 * Header block read from the info key of ClassesWithInfo, holding text, an image reference and
 * colour strings. Each field has a default, so a key missing from the JSON still gives a usable
 * value.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class HeaderInfo2 {

    /**
     * The text fields default to empty strings rather than null.
     */
    @SerializedName("title")
    private String title = "";

    @SerializedName("sub_title")
    private String subTitle = "";

    /**
     * Mapped from the JSON key image, not image_url, so keep the annotation when renaming the
     * field.
     */
    @SerializedName("image")
    private String imageUrl = "";

    /**
     * The colour defaults are hex strings in #RRGGBB form, so code that parses them as colours
     * gets a valid value when the server omits a key. A value the server sends replaces the
     * default as it stands.
     */
    @SerializedName("title_color")
    private String titleColor = "#FFFFFF";

    /**
     * textColor and titleColor come from separate keys, text_color and title_color, and share the
     * same default.
     */
    @SerializedName("text_color")
    private String textColor = "#FFFFFF";

    @SerializedName("sub_title_color")
    private String subTitleColor = "#EEEEEE";

    /**
     * background_color and background_color_1 are independent fields with different defaults.
     */
    @SerializedName("background_color")
    private String backgroundColor = "#32ADF9";

    @SerializedName("background_color_1")
    private String backgroundColor1 = "#7DCAFA";

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getBackgroundColor1() {
        return this.backgroundColor1;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getSubTitleColor() {
        return this.subTitleColor;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleColor() {
        return this.titleColor;
    }

    public final void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final void setBackgroundColor1(String backgroundColor1) {
        this.backgroundColor1 = backgroundColor1;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public final void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public final void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
