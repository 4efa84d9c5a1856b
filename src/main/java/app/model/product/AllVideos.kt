/*
 * Gson-mapped holder for optional cover-video and video string lists, both null when absent.
 */
package app.model.product

import com.google.gson.annotations.SerializedName

data class AllVideos(

    @SerializedName("cover_video")
    var coverVideo: ArrayList<String>? = null,

    @SerializedName("video")
    var video: ArrayList<String>? = null
)
