/*
 * Wraps a product reply whose count may arrive as "product_count" or "count". Gson fills the same
 * field either way and writes it back as "product_count".
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class ProductsResponse {

    /**
     * Has a getter but no setter, unlike the other fields here, so it is set only through
     * deserialization.
     */
    @SerializedName(value = "product_count", alternate = "count")
    private Integer count;

    @SerializedName("data")
    private List<ProductItem> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    public final Integer getCount() {
        return this.count;
    }

    public final List<ProductItem> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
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

    public final void setStatus(Integer num) {
        this.status = num;
    }
}
