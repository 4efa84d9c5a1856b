/*
 * Carries two string lists for a product's images, parsed by Gson from the object under
 * product_all_images in ProductDetails2.
 */
package app.model.product;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class ProductImages {

    @SerializedName("compressed_images")
    private ArrayList<String> compressedImages;
    /**
     * Gson matches this key spelling exactly, so JSON that spells it another way leaves the list
     * null.
     */
    @SerializedName("orginal_images")
    private ArrayList<String> orginalImages;

    public final ArrayList<String> getCompressedImages() {
        return compressedImages;
    }

    public final ArrayList<String> getOrginalImages() {
        return orginalImages;
    }

    public final void setCompressedImages(ArrayList<String> compressedImages) {
        this.compressedImages = compressedImages;
    }

    public final void setOrginalImages(ArrayList<String> orginalImages) {
        this.orginalImages = orginalImages;
    }
}
