/*
 * Describes one subcategory with an image, a name and an id, plus a selection flag that has a
 * setter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class SubcategoryItem {

    @SerializedName("cat_img")
    private String catImg;

    @SerializedName("cat_name")
    private String catName;

    /**
     * Read from "fk_subcat_id" or "pk_id", and written back as "fk_subcat_id".
     */
    @SerializedName(value = "fk_subcat_id", alternate = "pk_id")
    private Integer fkSubcatID;

    /**
     * Starts as FALSE; it has no annotation, so Gson maps it under the key "isSelected".
     */
    private Boolean isSelected = Boolean.FALSE;

    public final String getCatImg() {
        return this.catImg;
    }

    public final String getCatName() {
        return this.catName;
    }

    public final Integer getFkSubcatID() {
        return this.fkSubcatID;
    }

    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(Boolean bool) {
        this.isSelected = bool;
    }


}
