/*
 * Holds the payload of a recommendations reply: two product lists, each with a display title, plus
 * a count object. Gson fills the fields by their serialized names, and nothing here links the
 * lists to the titles or checks their sizes.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ProductRecommendations {

    @SerializedName("browsed_product_title")
    private String browsedProductTitle;

    @SerializedName("browsed_products")
    private ArrayList<ProductModel> browsedProducts;

    /**
     * The "count" key maps to a QuotationSummaryModel object, not a number, so the JSON must carry
     * an object there or Gson fails to parse it.
     */
    @SerializedName("count")
    private QuotationSummaryModel count;

    @SerializedName("recommendations")
    private ArrayList<ProductModel> recommendations;

    @SerializedName("recommended_product_title")
    private String recommendedProductTitle;

    public final String getBrowsedProductTitle() {
        return this.browsedProductTitle;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object; it is null
     * when the key was absent.
     */
    public final ArrayList<ProductModel> getBrowsedProducts() {
        return this.browsedProducts;
    }

    public final QuotationSummaryModel getCount() {
        return this.count;
    }

    public final ArrayList<ProductModel> getRecommendations() {
        return this.recommendations;
    }

    public final String getRecommendedProductTitle() {
        return this.recommendedProductTitle;
    }

    public final void setBrowsedProductTitle(String str) {
        this.browsedProductTitle = str;
    }

    public final void setBrowsedProducts(ArrayList<ProductModel> arrayList) {
        this.browsedProducts = arrayList;
    }

    public final void setCount(QuotationSummaryModel quotationSummaryModel) {
        this.count = quotationSummaryModel;
    }

    public final void setRecommendations(ArrayList<ProductModel> arrayList) {
        this.recommendations = arrayList;
    }

    public final void setRecommendedProductTitle(String str) {
        this.recommendedProductTitle = str;
    }
}
