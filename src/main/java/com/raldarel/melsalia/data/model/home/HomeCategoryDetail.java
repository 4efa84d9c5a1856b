/*
 * Describes one home-screen category section from JSON: descriptive strings, a parent category
 * reference and a list of HomeImage entries. No field has a default, so every key missing from the
 * JSON leaves its field null, the images list included.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class HomeCategoryDetail {

    @SerializedName("desc")
    private String desc;

    @SerializedName("images")
    private ArrayList<HomeImage> images;

    @SerializedName("key")
    private String key;

    @SerializedName("parent_category")
    private String parentCategory;

    /**
     * parentCategoryId is kept as a String, while ids such as HomeImage.linkId and
     * ClassItem.pkClassId are Integers. Comparing them needs a conversion.
     */
    @SerializedName("parent_category_id")
    private String parentCategoryId;

    @SerializedName("tag_line")
    private String tagLine;

    /**
     * type is a String here, whereas CategoryItem and ProductCard hold their type as an int.
     */
    @SerializedName("type")
    private String type;

    public final String getDesc() {
        return this.desc;
    }

    public final ArrayList<HomeImage> getImages() {
        return this.images;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getParentCategory() {
        return this.parentCategory;
    }

    public final String getParentCategoryId() {
        return this.parentCategoryId;
    }

    public final String getTagLine() {
        return this.tagLine;
    }

    public final String getType() {
        return this.type;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setImages(ArrayList<HomeImage> images) {
        this.images = images;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setParentCategory(String parentCategory) {
        this.parentCategory = parentCategory;
    }

    public final void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public final void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
