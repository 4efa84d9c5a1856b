/*
 * Gathers every section of a product-details JSON response into one Gson-mapped object, from the
 * core details and media through pricing and seller data to variations, other suppliers and
 * reviews.
 */
package app.model.product

import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.data.model.productdetails.ProductDetails
import com.raldarel.melsalia.data.model.productdetails.Variations
import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so it gets no generated equals, copy or
 * toString. Every field is nullable with a null default, so a response without a section leaves
 * that field null, and callers must null-check each part.
 */
class ProductFullDetails(

    @SerializedName("product_details")
    val productDetails: ProductDetails? = null,

    @SerializedName("product_all_images")
    val productAllImages: ProductImages? = null,

    @SerializedName("product_all_media")
    val productAllMedia: List<ProductMedia>? = null,

    @SerializedName("product_all_videos")
    val productAllVideos: AllVideos? = null,

    @SerializedName("price_list")
    val priceList: List<PriceListModel>? = null,

    @SerializedName("key_attributes")
    val keyAttributes: KeyAttributes? = null,

    @SerializedName("company_details")
    val companyDetails: SellerSummary? = null,

    @SerializedName("variations")
    val variations: List<Variations>? = null,

    @SerializedName("all_variations_combinations")
    val allVarCombinations: List<Combination>? = null,

    @SerializedName("other_suppliers")
    val otherSuppliers: List<ProductListNewModel>? = null,

    @SerializedName("product_reviews")
    val productReviews: List<ProductReview>? = null
)
