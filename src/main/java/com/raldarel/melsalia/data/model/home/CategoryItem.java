/*
 * Holds one category entry read from JSON. Gson fills each field from the key named in its
 * annotation, and the getters and setters expose the stored values unchanged.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class CategoryItem {

    /**
     * catId, catImage and cat_name start as empty strings, so an object whose JSON lacks those
     * keys returns "" rather than null. textColor has no default and stays null, and type stays 0.
     */
    @SerializedName("cat_id")
    private String catId = "";

    @SerializedName("cat_image")
    private String catImage = "";

    @SerializedName("cat_name")
    private String cat_name = "";

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("type")
    private int type;

    public final String getCatId() {
        return this.catId;
    }

    public final String getCatImage() {
        return this.catImage;
    }

    public final String getCat_name() {
        return this.cat_name;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final int getType() {
        return this.type;
    }

    public final void setCatId(String catId) {
        this.catId = catId;
    }

    public final void setCatImage(String catImage) {
        this.catImage = catImage;
    }

    public final void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public final void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
