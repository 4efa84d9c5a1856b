/*
 * Wraps a product list reply: a "data" array of ProductItem plus "product_count", a message and a
 * status. The count comes from its own key and is not derived from the list, so code must not
 * assume that it equals data.size().
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class ProductListResponse {

    @SerializedName("data")
    private List<ProductItem> data;

    @SerializedName("message")
    private String message;

    @SerializedName("product_count")
    private Integer productCount;

    @SerializedName("status")
    private Integer status;

    public final List<ProductItem> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getProductCount() {
        return this.productCount;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setData(List<ProductItem> list) {
        this.data = list;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setProductCount(Integer num) {
        this.productCount = num;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }
}
