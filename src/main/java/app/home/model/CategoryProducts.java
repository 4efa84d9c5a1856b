/*
 * One category id and name with the products listed under it, as found in the data array of
 * CategoryListResponse.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel;

import java.util.ArrayList;

public final class CategoryProducts {

    @SerializedName("cat_id")
    private Integer catId;

    /**
     * Starts as an empty string, so a reply without "cat_name" yields "" here while the id and
     * product list stay null; a JSON null for the key still replaces it.
     */
    @SerializedName("cat_name")
    private String catName = "";

    @SerializedName("products")
    private ArrayList<ProductListNewModel> products;

    public final Integer getCatId() {
        return this.catId;
    }

    public final String getCatName() {
        return this.catName;
    }

    public final ArrayList<ProductListNewModel> getProducts() {
        return this.products;
    }

    public final void setCatId(final Integer num) {
        this.catId = num;
    }

    public final void setCatName(final String str) {
        this.catName = str;
    }

    public final void setProducts(final ArrayList<ProductListNewModel> arrayList) {
        this.products = arrayList;
    }
}
