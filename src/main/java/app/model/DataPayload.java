/*
 * Holds a count and a list of ProductItem entries read by Gson; only the product list has a
 * setter, and count has none here.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

//****************************************************************
public final class   DataPayload {

    @SerializedName("count")
    private Integer count;

    @SerializedName("products")
    private List<ProductItem> products;

    public final Integer getCount() {
        return count;
    }

    public final List<ProductItem> getProducts() {
        return products;
    }

    public final void setProducts(List<ProductItem> list) {
        products = list;
    }
}
