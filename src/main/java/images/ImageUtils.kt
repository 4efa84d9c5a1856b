package images

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R

/** Loads local pictures (a picked file's uri) into image views. */
object ImageUtils {
    /** circle true crops the picture to a circle, as avatars show; false keeps its shape. */
    @JvmStatic
    fun loadImageIntoView(imageView: ImageView, uri: Uri, circle: Boolean) {
        val request = Glide.with(imageView).load(uri).placeholder(R.drawable.img_placeholder)
        if (circle) {
            request.circleCrop().into(imageView)
        } else {
            request.into(imageView)
        }
    }
}
