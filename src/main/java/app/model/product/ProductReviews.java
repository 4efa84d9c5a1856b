/*
 * Groups the reviews attached to a product: a typed list of ProductReview entries and a list of
 * IdValue items for store reviews. Gson fills both, and each is null when its key is absent.
 */
package app.model.product;

import com.raldarel.melsalia.data.model.newdesign.IdValue;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class ProductReviews {

    @SerializedName("product_reviews")
    private ArrayList<ProductReview> productReviews;
    @SerializedName("store_reviews")
    private ArrayList<IdValue> storeReviews;

    public final ArrayList<ProductReview> getProductReviews() {
        return productReviews;
    }

    public final ArrayList<IdValue> getStoreReviews() {
        return storeReviews;
    }

    public final void setProductReviews(ArrayList<ProductReview> productReviews) {
        this.productReviews = productReviews;
    }

    public final void setStoreReviews(ArrayList<IdValue> storeReviews) {
        this.storeReviews = storeReviews;
    }
}
