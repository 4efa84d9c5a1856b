/*
 * Shows a strip of image thumbnails for FullImageActivity. Each URL in imageUrls is loaded through
 * glideManager, the card at selectedPosition gets a blue background and every other card a fully
 * transparent one. A tap passes this adapter, the row position and the code 5 to
 * ClickActionHandler. The caller must set activity before views are created and glideManager
 * before rows bind.
 */
package app.adapters2

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimens.ViewDimensionUtils
import app.filters.ClickActionHandler
import app.logging.ErrorLogger
import app.ui.binding.SelectImageCardBinding
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.others.FullImageActivity
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

class ImageSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var activity: FullImageActivity
    var parentActivity: FullImageActivity? = null
    var imageUrls: ArrayList<String>? = null
    var glideManager: RequestManager? = null
    var selectedPosition = 0

    override fun getItemCount(): Int {
        // A null list shows no rows instead of failing.
        return  imageUrls?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SelectImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ViewDimensionUtils.adjustViewSize(activity, binding.image, 2, 12, 50)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // If glideManager is null, the cast of the request chain throws. The catch logs it,
            // and the row then gets neither its click handler nor its highlight.
            if (holder is ImageViewHolder) {
                (glideManager?.load(imageUrls?.get(position))?.centerCrop()?.placeholder(R.drawable.circular_shape_white_placeholder) as RequestBuilder<*>).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.image)

                holder.binding.image.setOnClickListener(ClickActionHandler(this,position,5))
                // Highlight the card of the selected image
                if(selectedPosition==position){
                    holder.binding.card.setCardBackgroundColor(Color.parseColor("#0096FF"))

                }else{
                    holder.binding.card.setCardBackgroundColor(Color.parseColor("#00000000"))

                }
            }

        } catch (e: Exception) {
            ErrorLogger.logError(e, "ImgSelAdp_Mvk$123", "onBindViewHolder")
        }
    }
}
