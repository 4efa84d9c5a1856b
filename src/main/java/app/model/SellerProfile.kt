/*
 * Seller profile that Gson fills from several response shapes, covering summary fields,
 * categories, product groups, product lists and banners. Every property has an initializer, so
 * Gson can build the object through a no-arg constructor, and a key missing from the JSON leaves
 * that property at its default.
 */
package app.model

import com.google.gson.annotations.SerializedName

class SellerProfile {

    @SerializedName("count")
     var count: String? ="0"
    @SerializedName("buyer_seller_status")
     var buyerSellerStatus: Int? = 0
    @SerializedName("pk_seller_account_id")
     var pkSellerAccountId: String? = ""
    /**
     * Either key fills this one field, so responses that name the seller differently still map
     * here; if both keys appear, the value parsed last wins.
     */
    @SerializedName(value = "fk_seller_id", alternate=["fk_seller_user_id"])
     var fkSellerId: String? = ""
    @SerializedName(value = "pk_admin_user_id", alternate=["fk_seller_account_id"])
     var pkAdminUserID: Int? = null
    @SerializedName("admin_user_company_name")
    val adminUserCompanyName: String? = ""
    @SerializedName("admin_user_name")
    var adminUserName: String = ""
    @SerializedName("seller_shared_url")
    var sellerSharedUrl: String? = ""
    @SerializedName("seller_company_id")
    var sellerCompanyId: String? = ""
    @SerializedName("seller_company_name")
    var sellerCompanyName: String? = ""
    @SerializedName("seller_company_logo")
    var sellerCompanyLogo: String? = ""
    @SerializedName("state_name")
    val stateName: String? = ""
    @SerializedName("company_quick_details")
    var companyQuickDetails: KeyValueList? = null
        /**
         * Gson writes the backing field directly, so parsing fills this while other code can read
         * it but not reassign it.
         */
        private set
    @SerializedName("company_category_list")
    var companyCategoryList: List<SubcategoryItem>? = null
    @SerializedName(value = "company_groupProduct", alternate=["company_group"])
    var companyGroupProduct: List<ProductGroupItem>? = null
    @SerializedName("rating_count")
    var ratingCount: Long? = null
        private set
    @SerializedName("connect_count")
    var connectCount: Int? = null
        private set
    @SerializedName("seller_company_banner")
    var sellerBanner: List<HomeBanner>? = null
        private set

    /**
     * Any of three product-list keys fills this one list.
     */
    @SerializedName(value = "get_company_productList", alternate= ["company_product","products"])
    var getCompanyProductList: List<ProductItem>? = null
    @SerializedName("get_product_basedon_cat")
    var getProductBasedonCat: List<ProductItem>? = null
        private set
    /**
     * This has no annotation, so Gson matches it by the field name banner under its default
     * naming.
     */
    var banner: List<HomeBanner>? = null
        private set


}
