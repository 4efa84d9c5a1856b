/*
 * Holds one product's full detail record as parsed from JSON by Gson. Each field is bound to a
 * JSON key through @SerializedName and is reached only through plain getters and setters. Nested
 * objects and lists are parsed into the sibling types ProductImages, ProductVideos2, QuickDetails,
 * ProductReviews and PriceListModel, and into IdValue, SellerCompanyDetails and TeamMember from
 * other packages. An instance initializer sets eight counter and flag fields to zero, so they read
 * as 0 rather than null when the JSON leaves their keys out; every other field stays null in that
 * case. No method validates or copies anything.
 */
package app.model.product;

import app.model.TeamMember;

import com.raldarel.melsalia.data.model.newdesign.IdValue;
import com.raldarel.melsalia.data.model.newdesign.SellerCompanyDetails;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class ProductDetails2 {

    /**
     * categoryId has no initializer, and neither do the other ids or productQuantity, so each is
     * null when its key is missing. Unboxing one to int without a null check would throw
     * NullPointerException.
     */
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("connect_count")
    private Integer connectCount;
    @SerializedName("details")
    private String details;
    /**
     * Gson matches this upper-case key exactly, so a lower-case faq key would leave the list null.
     * The elements are typed Object, so Gson builds its generic forms (maps, lists, strings,
     * doubles) and callers must cast each one.
     */
    @SerializedName("FAQ")
    private ArrayList<Object> faq;
    /**
     * Lead time arrives here as a list of untyped values, while SellerSummary maps a lead_time key
     * to a single String. The two classes therefore expect different JSON shapes under the same
     * key name.
     */
    @SerializedName("lead_time")
    private ArrayList<Object> leadTime;
    /**
     * Each element is parsed into a PriceListModel. The list is null, not empty, when the key is
     * absent.
     */
    @SerializedName("price_list")
    private ArrayList<PriceListModel> priceList;
    @SerializedName("product_all_images")
    private ProductImages productAllImages;
    @SerializedName("product_all_videos")
    private ProductVideos2 productAllVideos;
    @SerializedName("product_details")
    private String productDetails;
    /**
     * Discount, price and rating are kept as text, not numbers. Any arithmetic or comparison needs
     * parsing by the caller, who must also handle a null or non-numeric value.
     */
    @SerializedName("product_discount")
    private String productDiscount;
    @SerializedName("product_description")
    private String productDsc;
    @SerializedName("product_id")
    private Integer productId;
    @SerializedName("product_image")
    private String productImage;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("product_price")
    private String productPrice;
    @SerializedName("product_quantity")
    private Integer productQuantity;
    @SerializedName("product_rating")
    private String productRating;
    @SerializedName("product_shared_url")
    private String productSharedUrl;
    @SerializedName("product_unit_type")
    private String productUnitType;
    @SerializedName("product_units")
    private String productUnits;
    /**
     * The field and its accessors repeat the word Details, but the JSON key is quick_details.
     * Renaming the field leaves parsing unchanged as long as the annotation stays.
     */
    @SerializedName("quick_details")
    private QuickDetails quickDetailsDetails;
    /**
     * The ProductReviews object carries its own store_reviews list inside it, separate from the
     * top-level storeReviews field below. The two are filled from different places in the JSON and
     * nothing keeps them in step.
     */
    @SerializedName("reviews")
    private ProductReviews reviews;
    @SerializedName("seller_account_id")
    private Integer sellerAccountId;
    @SerializedName("seller_company")
    private SellerCompanyDetails sellerCompany;
    @SerializedName("seller_id")
    private Integer sellerId;
    @SerializedName("store_reviews")
    private ArrayList<IdValue> storeReviews;
    @SerializedName("team")
    private ArrayList<TeamMember> team;
    @SerializedName("testimonial")
    private ArrayList<Object> testimonial;
    @SerializedName("total_orders")
    private Integer totalOrders;
    @SerializedName("total_rating")
    private Integer totalRating;
    @SerializedName("total_reviews")
    private Integer totalReviews;
    /**
     * The underscore name is matched by getBuyer_seller_status and setBuyer_seller_status. Parsing
     * follows the annotation, not the field name, so renaming the field alone would not change
     * which key is read.
     */
    @SerializedName("buyer_seller_status")
    private Integer buyer_seller_status;
    @SerializedName("likes")
    private Integer likes;
    /**
     * These flags are stored as Integer, not boolean, so they start at 0 from the initializer and
     * callers compare numbers. The accessors are isLiked/setLiked and
     * isSavedProduct/setSavedProduct, and they return the boxed value.
     */
    @SerializedName("is_liked")
    private Integer isLiked;
    @SerializedName("is_saved_product")
    private Integer isSavedProduct;

    // Status flags and counters start at zero.
    {
        // One boxed zero is shared by all eight fields, yet a change to one field never reaches
        // another: Integer is immutable, and each setter replaces the reference rather than the
        // value. The initializer runs inside the default constructor, before Gson assigns fields,
        // so any key present in the JSON overrides the zero.
        Integer zero = 0;
        this.buyer_seller_status = zero;
        this.likes = zero;
        this.isLiked = zero;
        this.isSavedProduct = zero;
        this.connectCount = zero;
        this.totalReviews = zero;
        this.totalRating = zero;
        this.totalOrders = zero;
    }

    public final Integer getBuyer_seller_status() {
        return this.buyer_seller_status;
    }

    public final Integer getCategoryId() {
        return this.categoryId;
    }

    public final Integer getConnectCount() {
        return this.connectCount;
    }

    public final String getDetails() {
        return this.details;
    }

    /**
     * This returns the stored list itself, not a copy, so adding to it or removing from it changes
     * this object. The same holds for every list getter in the class.
     */
    public final ArrayList<Object> getFaq() {
        return this.faq;
    }

    public final ArrayList<Object> getLeadTime() {
        return this.leadTime;
    }

    public final Integer getLikes() {
        return this.likes;
    }

    public final ArrayList<PriceListModel> getPriceList() {
        return this.priceList;
    }

    public final ProductImages getProductAllImages() {
        return this.productAllImages;
    }

    public final ProductVideos2 getProductAllVideos() {
        return this.productAllVideos;
    }

    public final String getProductDetails() {
        return this.productDetails;
    }

    public final String getProductDiscount() {
        return this.productDiscount;
    }

    public final String getProductDsc() {
        return this.productDsc;
    }

    public final Integer getProductId() {
        return this.productId;
    }

    public final String getProductImage() {
        return this.productImage;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getProductPrice() {
        return this.productPrice;
    }

    public final Integer getProductQuantity() {
        return this.productQuantity;
    }

    public final String getProductRating() {
        return this.productRating;
    }

    public final String getProductSharedUrl() {
        return this.productSharedUrl;
    }

    public final String getProductUnitType() {
        return this.productUnitType;
    }

    public final String getProductUnits() {
        return this.productUnits;
    }

    public final QuickDetails getQuickDetailsDetails() {
        return this.quickDetailsDetails;
    }

    public final ProductReviews getReviews() {
        return this.reviews;
    }

    public final Integer getSellerAccountId() {
        return this.sellerAccountId;
    }

    public final SellerCompanyDetails getSellerCompany() {
        return this.sellerCompany;
    }

    public final Integer getSellerId() {
        return this.sellerId;
    }

    public final ArrayList<IdValue> getStoreReviews() {
        return this.storeReviews;
    }

    public final ArrayList<TeamMember> getTeam() {
        return this.team;
    }

    public final ArrayList<Object> getTestimonial() {
        return this.testimonial;
    }

    public final Integer getTotalOrders() {
        return this.totalOrders;
    }

    public final Integer getTotalRating() {
        return this.totalRating;
    }

    public final Integer getTotalReviews() {
        return this.totalReviews;
    }

    public final Integer isLiked() {
        return this.isLiked;
    }

    public final Integer isSavedProduct() {
        return this.isSavedProduct;
    }

    /**
     * Setters accept null, including for the counters, and a null here replaces the zero default.
     */
    public final void setBuyer_seller_status(Integer buyer_seller_status) {
        this.buyer_seller_status = buyer_seller_status;
    }

    public final void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public final void setConnectCount(Integer connectCount) {
        this.connectCount = connectCount;
    }

    public final void setDetails(String details) {
        this.details = details;
    }

    public final void setFaq(ArrayList<Object> faq) {
        this.faq = faq;
    }

    public final void setLeadTime(ArrayList<Object> leadTime) {
        this.leadTime = leadTime;
    }

    public final void setLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public final void setLikes(Integer likes) {
        this.likes = likes;
    }

    public final void setPriceList(ArrayList<PriceListModel> priceList) {
        this.priceList = priceList;
    }

    public final void setProductAllImages(ProductImages productAllImages) {
        this.productAllImages = productAllImages;
    }

    public final void setProductAllVideos(ProductVideos2 productAllVideos) {
        this.productAllVideos = productAllVideos;
    }

    public final void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }

    public final void setProductDiscount(String productDiscount) {
        this.productDiscount = productDiscount;
    }

    public final void setProductDsc(String productDsc) {
        this.productDsc = productDsc;
    }

    public final void setProductId(Integer productId) {
        this.productId = productId;
    }

    public final void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public final void setProductQuantity(Integer productQuantity) {
        this.productQuantity = productQuantity;
    }

    public final void setProductRating(String productRating) {
        this.productRating = productRating;
    }

    public final void setProductSharedUrl(String productSharedUrl) {
        this.productSharedUrl = productSharedUrl;
    }

    public final void setProductUnitType(String productUnitType) {
        this.productUnitType = productUnitType;
    }

    public final void setProductUnits(String productUnits) {
        this.productUnits = productUnits;
    }

    public final void setQuickDetailsDetails(QuickDetails quickDetailsDetails) {
        this.quickDetailsDetails = quickDetailsDetails;
    }

    public final void setReviews(ProductReviews reviews) {
        this.reviews = reviews;
    }

    public final void setSavedProduct(Integer isSavedProduct) {
        this.isSavedProduct = isSavedProduct;
    }

    public final void setSellerAccountId(Integer sellerAccountId) {
        this.sellerAccountId = sellerAccountId;
    }

    public final void setSellerCompany(SellerCompanyDetails sellerCompany) {
        this.sellerCompany = sellerCompany;
    }

    public final void setSellerId(Integer sellerId) {
        this.sellerId = sellerId;
    }

    public final void setStoreReviews(ArrayList<IdValue> storeReviews) {
        this.storeReviews = storeReviews;
    }

    public final void setTeam(ArrayList<TeamMember> team) {
        this.team = team;
    }

    public final void setTestimonial(ArrayList<Object> testimonial) {
        this.testimonial = testimonial;
    }

    public final void setTotalOrders(Integer totalOrders) {
        this.totalOrders = totalOrders;
    }

    public final void setTotalRating(Integer totalRating) {
        this.totalRating = totalRating;
    }

    public final void setTotalReviews(Integer totalReviews) {
        this.totalReviews = totalReviews;
    }
}
