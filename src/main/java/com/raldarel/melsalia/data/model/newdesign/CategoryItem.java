/*
 * Single category entry shared by several responses. Where alternates are given, a field accepts
 * either of two JSON key names, so one class decodes payloads that name the same data differently.
 * Two numeric fields carry defaults that apply when their keys are missing.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

public final class CategoryItem {
    /**
     * Read from "category_id" or "pk_id". If a payload carries both, Gson keeps whichever it reads
     * last.
     */
    @SerializedName(alternate = {"pk_id"}, value = "category_id")
    private String catId;
    @SerializedName(alternate = {"cat_name"}, value = "category_name")
    private String catName;
    @SerializedName(alternate = {"category_icon"}, value = "category_img")
    private String categoryImg;
    @SerializedName("category_img_thumb")
    private String categoryImgThumb;
    /**
     * Starts at 1 and stays so when "show_img_type" is absent, because Gson builds the object
     * through its no-arg constructor before setting fields.
     */
    @SerializedName("show_img_type")
    private Integer showImgType = 1;
    /**
     * Defaults to 0 by the same rule.
     */
    @SerializedName("children_count")
    private Integer childrenCount = 0;

    public final String getCatId() {
        return this.catId;
    }

    public final String getCatName() {
        return this.catName;
    }

    public final String getCategoryImg() {
        return this.categoryImg;
    }

    public final String getCategoryImgThumb() {
        return this.categoryImgThumb;
    }

    public final Integer getChildrenCount() {
        return this.childrenCount;
    }

    public final Integer getShowImgType() {
        return this.showImgType;
    }

    public final void setCatId(String catId) {
        this.catId = catId;
    }

    public final void setCatName(String catName) {
        this.catName = catName;
    }

    public final void setCategoryImg(String categoryImg) {
        this.categoryImg = categoryImg;
    }

    public final void setCategoryImgThumb(String categoryImgThumb) {
        this.categoryImgThumb = categoryImgThumb;
    }

    public final void setChildrenCount(Integer childrenCount) {
        this.childrenCount = childrenCount;
    }

    public final void setShowImgType(Integer showImgType) {
        this.showImgType = showImgType;
    }
}
