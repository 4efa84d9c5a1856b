/*
 * Describes one product variation with its id, image and name, plus active and selected flags.
 * Only the two flags have setters, so the other fields are set by Gson reflection alone.
 */
package app.model.product;

import com.google.gson.annotations.SerializedName;

public final class ProductVariation {

    @SerializedName("variation_id")
    private String id;
    @SerializedName("image")
    private String image;
    /**
     * When the JSON omits these keys, a variation counts as active and not selected.
     */
    @SerializedName("is_active")
    private Boolean isActive = true;
    @SerializedName("name")
    private String name;
    @SerializedName("selected")
    private Boolean isSelected = false;

    public final String getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final String getName() {
        return name;
    }

    public final Boolean isActive() {
        return isActive;
    }

    public final Boolean isSelected() {
        return isSelected;
    }

    public final void setActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public final void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
