/*
 * One named section of products with its own count, used as an element of ProductSectionResponse's
 * data list.
 */
package com.raldarel.melsalia.data.model.newdesign;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class ProductSection {
    @SerializedName("count")
    private Integer count;
    @SerializedName("name")
    private String name;
    @SerializedName("products")
    private ArrayList<ProductListNewModel> products;

    public final Integer getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final ArrayList<ProductListNewModel> getProducts() {
        return this.products;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProducts(ArrayList<ProductListNewModel> products) {
        this.products = products;
    }
}
