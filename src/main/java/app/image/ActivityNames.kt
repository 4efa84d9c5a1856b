package app.image

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Shows a picked profile picture before it is uploaded: the profile screens hand it the image
 * view, the picked Uri and whether the picture is shown round.
 */
object ActivityNames {
    @JvmStatic
    fun loadImage(imageView: ImageView, uri: Uri, circle: Boolean) {
        val request = Glide.with(imageView.context).load(uri)
        if (circle) {
            request.apply(RequestOptions.circleCropTransform()).into(imageView)
        } else {
            request.into(imageView)
        }
    }
}
