/*
 * Pairs a story's full view with its seller details; is_admin arrives as an integer, not a
 * boolean.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class StoryFullViewData(
    @SerializedName("is_admin")
    val isAdmin: Int,
    @SerializedName("story_full_view")
    val storyFullView: StoryFullView,
    @SerializedName("seller_details")
    val sellerDetails: SellerDetail
)
