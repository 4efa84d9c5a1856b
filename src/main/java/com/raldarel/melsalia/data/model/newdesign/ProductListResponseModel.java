/*
 * Wraps the "products" array as ProductListNewModel entries, and the list is null when the key is
 * missing. @Keep keeps the class through code shrinking for Gson.
 */
package com.raldarel.melsalia.data.model.newdesign;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class ProductListResponseModel {
    @SerializedName("products")
    private ArrayList<ProductListNewModel> products;

    public final ArrayList<ProductListNewModel> getProducts() {
        return this.products;
    }

    public final void setProducts(ArrayList<ProductListNewModel> products) {
        this.products = products;
    }
}
