/*
 * Envelope whose "data" key holds a ProductDetails2 object, with a string status and message
 * beside it. @Keep retains the class for Gson's reflection.
 */
package com.raldarel.melsalia.data.model.productdetails;

import androidx.annotation.Keep;
import app.model.product.ProductDetails2;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ProductDetailsNewResponse {

    @SerializedName("data")
    private ProductDetails2 data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    /**
     * Gson calls this no-argument constructor and then fills only the keys present, so a missing
     * "data" leaves getData() returning null.
     */
    public ProductDetailsNewResponse() {
    }

    public final ProductDetails2 getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(ProductDetails2 productDetails) {
        this.data = productDetails;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
