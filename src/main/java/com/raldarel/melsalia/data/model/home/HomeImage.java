/*
 * One image entry inside a HomeCategoryDetail images list: the image reference, its image_type
 * string and an Integer link_id.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class HomeImage {

    @SerializedName("image_type")
    private String imageType;

    @SerializedName("image")
    private String image;

    /**
     * This is a boxed Integer, so an entry without link_id reads back as null rather than 0.
     */
    @SerializedName("link_id")
    private Integer linkId;

    public final String getImage() {
        return this.image;
    }

    public final String getImageType() {
        return this.imageType;
    }

    public final Integer getLinkId() {
        return this.linkId;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public final void setLinkId(Integer linkId) {
        this.linkId = linkId;
    }
}
