package app.model;

import java.util.List;

//****************************************************************
public final class   DataPayload {

    @v7.b("count")
    private Integer count;

    @v7.b("products")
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
