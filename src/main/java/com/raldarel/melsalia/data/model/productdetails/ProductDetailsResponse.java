/*
 * Same envelope shape as ProductDetailsNewResponse, but its "data" key is read into a
 * ProductFullDetails object instead of ProductDetails2.
 */
package com.raldarel.melsalia.data.model.productdetails;

import androidx.annotation.Keep;
import app.model.product.ProductFullDetails;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ProductDetailsResponse {

    /**
     * Both envelopes share key names, so the class a response is parsed into decides the type of
     * data. Gson skips JSON keys it has no field for, so parsing into the other type raises no
     * error for extra keys.
     */
    @SerializedName("data")
    private ProductFullDetails data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public ProductDetailsResponse() {
    }

    public final ProductFullDetails getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(ProductFullDetails productFullDetails) {
        this.data = productFullDetails;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
