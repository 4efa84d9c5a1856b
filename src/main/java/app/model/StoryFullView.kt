/*
 * Models the full view of one story as Gson reads it from JSON, combining the story's content and
 * status values with the reader's like, read and bookmark flags.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The four interaction fields come first and are vars, so they can be reassigned after parsing.
 * All other fields are read-only. The flags are strings rather than booleans, and isReaded
 * defaults to "0" when the constructor is called directly. createdAt and updatedAt are typed Any?,
 * so Gson keeps whatever JSON shape arrives, such as a string, a Double or a map.
 */
data class StoryFullView(
    @SerializedName("likes")
    var likesCount: String,
    @SerializedName("is_liked")
    var isLiked: String,
    @SerializedName("is_readed")
    var isReaded: String = "0",
    @SerializedName("is_bookmarked")
    var isBookmarked: String,
    @SerializedName("pk_story_id")
    val pkStoryID: Int,
    @SerializedName("fk_seller_id")
    val fkSellerID: Long,
    @SerializedName("shared_url")
    val sharedUrl: String?,
    @SerializedName("story_title")
    val storyTitle: String,
    @SerializedName("story_short_description")
    val storyShortDescription: String,
    @SerializedName("story_description")
    val storyDescription: String,
    @SerializedName("story_image")
    val storyImage: String,
    @SerializedName("story_status")
    val storyStatus: Long,
    @SerializedName("story_created_at")
    val storyCreatedAt: String,
    @SerializedName("created_by")
    val createdBy: Long,
    @SerializedName("save_or_publish")
    val saveOrPublish: Long,
    @SerializedName("story_approved")
    val storyApproved: Long,
    @SerializedName("created_at")
    val createdAt: Any? = null,
    @SerializedName("updated_at")
    val updatedAt: Any? = null
)
