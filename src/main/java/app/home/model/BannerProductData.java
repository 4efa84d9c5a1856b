/*
 * Decoded payload pairing a ColoredBanner with a list of product models; ProductListResponse
 * carries it under "data". Gson builds both from the "banner" and "products" keys and leaves null
 * for a missing key. getProducts returns the stored list itself, so a caller's changes show here.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel;

import java.util.ArrayList;

public final class BannerProductData {

    @SerializedName("banner")
    private ColoredBanner banner;

    @SerializedName("products")
    private ArrayList<ProductListNewModel> products;

    public final ColoredBanner getBanner() {
        return this.banner;
    }

    public final ArrayList<ProductListNewModel> getProducts() {
        return this.products;
    }

    public final void setBanner(final ColoredBanner coloredBanner) {
        this.banner = coloredBanner;
    }

    public final void setProducts(final ArrayList<ProductListNewModel> arrayList) {
        this.products = arrayList;
    }
}
