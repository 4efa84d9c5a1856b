/*
 * Pairs a product id, sent as "prod_id", with a numeric type. Both are boxed Integers, so unset
 * values are left out of Gson output rather than sent as 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ProductRef {

    @SerializedName("prod_id")
    private Integer productId;

    @SerializedName("type")
    private Integer type;

    public final Integer getProductId() {
        return this.productId;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setProductId(Integer num) {
        this.productId = num;
    }

    public final void setType(Integer num) {
        this.type = num;
    }
}
