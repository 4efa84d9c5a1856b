/*
 * Gson-mapped category node that nests child categories of its own type, forming a tree of any
 * depth. Server fields map through their SerializedName keys, and isSelected holds local selection
 * state next to them. Flag-like values such as isPreviewEnable are nullable Integer, so callers
 * must check for null before unboxing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Category {
    @SerializedName("cat_img")
    private String catImg;
    @SerializedName("cat_name")
    private String catName;
    @SerializedName("created_by")
    private Integer createdBy;
    /**
     * Recursive child list with no setter, so only deserialization fills it; it stays null, not
     * empty, when the JSON has no children key.
     */
    @SerializedName("children")
    private List<Category> getChilds;
    @SerializedName("is_preview_enable")
    private Integer isPreviewEnable;
    @SerializedName("is_same_as_prod_filter")
    private Integer isSameAsProdFilter;
    @SerializedName("pk_id")
    private Integer pkID;
    @SerializedName("quotation_or_enquiry")
    private Integer quotationOrEnquiry;
    /**
     * Without SerializedName, its JSON key comes from the field name under the gson instance's
     * naming policy.
     */
    private Integer status;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: a map, a list, a string, a
     * number or a boolean.
     */
    @SerializedName("tagged_deal_filter_ids")
    private Object taggedDealFilterIDS;
    @SerializedName("tagged_filter_ids")
    private Object taggedFilterIDS;

    /**
     * Starts as FALSE because Gson creates instances through the implicit no-arg constructor,
     * which runs this initializer; a JSON key matching the field would overwrite it.
     */
    private Boolean isSelected = Boolean.FALSE;

    public final String getCatImg() {
        return this.catImg;
    }

    public final String getCatName() {
        return this.catName;
    }

    public final Integer getCreatedBy() {
        return this.createdBy;
    }

    public final List<Category> getGetChilds() {
        return this.getChilds;
    }

    public final Integer getPkID() {
        return this.pkID;
    }

    public final Integer getQuotationOrEnquiry() {
        return this.quotationOrEnquiry;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final Object getTaggedDealFilterIDS() {
        return this.taggedDealFilterIDS;
    }

    public final Object getTaggedFilterIDS() {
        return this.taggedFilterIDS;
    }

    /**
     * Returns the raw Integer flag, not a boolean, and null when the key was absent.
     */
    public final Integer isPreviewEnable() {
        return this.isPreviewEnable;
    }

    public final Integer isSameAsProdFilter() {
        return this.isSameAsProdFilter;
    }

    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setCatImg(String str) {
        this.catImg = str;
    }

    public final void setCatName(String str) {
        this.catName = str;
    }

    public final void setCreatedBy(Integer num) {
        this.createdBy = num;
    }

    public final void setPkID(Integer num) {
        this.pkID = num;
    }

    public final void setPreviewEnable(Integer num) {
        this.isPreviewEnable = num;
    }

    public final void setQuotationOrEnquiry(Integer num) {
        this.quotationOrEnquiry = num;
    }

    public final void setSameAsProdFilter(Integer num) {
        this.isSameAsProdFilter = num;
    }

    public final void setSelected(Boolean bool) {
        this.isSelected = bool;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }

    public final void setTaggedDealFilterIDS(Object obj) {
        this.taggedDealFilterIDS = obj;
    }

    public final void setTaggedFilterIDS(Object obj) {
        this.taggedFilterIDS = obj;
    }
}
