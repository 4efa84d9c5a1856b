package com.raldarel.melsalia.data.model.newdesign;

import java.util.ArrayList;

import v7.b;

public final class ProductSection {
    /**
     * count is stored separately from products and can differ from its size; either can be null on
     * its own.
     */
    @b("count")
    private Integer count;
    @b("name")
    private String name;
    @b("products")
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
