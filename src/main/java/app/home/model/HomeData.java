/*
 * Payload of a category list and a product list, read by Gson from "categories" and "products" and
 * carried by HomeResponse under "data". Getters hand back the stored lists themselves, and either
 * is null if its key was absent.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel;

import java.util.ArrayList;

public final class HomeData {

    @SerializedName("categories")
    private ArrayList<Category> categories;

    @SerializedName("products")
    private ArrayList<ProductListNewModel> products;

    public final ArrayList<Category> getCategories() {
        return this.categories;
    }

    public final ArrayList<ProductListNewModel> getProducts() {
        return this.products;
    }

    public final void setCategories(final ArrayList<Category> arrayList) {
        this.categories = arrayList;
    }

    public final void setProducts(final ArrayList<ProductListNewModel> arrayList) {
        this.products = arrayList;
    }
}
