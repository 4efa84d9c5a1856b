package app.models;

import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a product list response: the "data" array of products, the "product_count" total,
 * and the "message" and "status" strings, each read and written through plain getters and setters.
 * Any key missing from the JSON leaves its field null.
 */
public final class ProductListResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("product_count")
    private Integer productCount;

    @SerializedName("data")
    private ArrayList<ProductListNewModel> productsList;

    @SerializedName("status")
    private String status;

    public final String getMessage() {
        return this.message;
    }

    public final Integer getProductCount() {
        return this.productCount;
    }

    public final ArrayList<ProductListNewModel> getProductsList() {
        return this.productsList;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setProductCount(Integer num) {
        this.productCount = num;
    }

    public final void setProductsList(ArrayList<ProductListNewModel> arrayList) {
        this.productsList = arrayList;
    }

    public final void setStatus(String str) {
        this.status = str;
    }
}
