/*
 * Describes one class entry from a classes response. Every field is a nullable wrapper or string,
 * so any key absent from the JSON leaves that field null, pkClassId included.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class ClassItem {

    @SerializedName("description")
    private String description;

    @SerializedName("class_name")
    private String className;

    @SerializedName("original_image")
    private String originalImage;

    /**
     * The JSON key is text_color even though the field and its accessors say titleColor. Renaming
     * the field is harmless, but the annotation value must keep matching the server key.
     */
    @SerializedName("text_color")
    private String titleColor;

    @SerializedName("pk_class_id")
    private Integer pkClassId;

    public final String getClassName() {
        return this.className;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getOriginalImage() {
        return this.originalImage;
    }

    public final Integer getPkClassId() {
        return this.pkClassId;
    }

    public final String getTitleColor() {
        return this.titleColor;
    }

    public final void setClassName(String className) {
        this.className = className;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setOriginalImage(String originalImage) {
        this.originalImage = originalImage;
    }

    public final void setPkClassId(Integer pkClassId) {
        this.pkClassId = pkClassId;
    }

    public final void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
