/*
 * Holds two string lists for a product's videos, parsed by Gson from product_all_videos in
 * ProductDetails2. The getters return the stored lists, so callers that edit them change this
 * object.
 */
package app.model.product;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class ProductVideos2 {

    @SerializedName("cover_video")
    private ArrayList<String> coverVideo;
    @SerializedName("video")
    private ArrayList<String> video;

    public final ArrayList<String> getCoverVideo() {
        return coverVideo;
    }

    public final ArrayList<String> getVideo() {
        return video;
    }

    public final void setCoverVideo(ArrayList<String> coverVideo) {
        this.coverVideo = coverVideo;
    }

    public final void setVideo(ArrayList<String> video) {
        this.video = video;
    }
}
