/*
 * Binds a list of Banner records as either large home banners or grid banner cells. The
 * constructor's viewType picks the layout once for the whole adapter: 0 gives the home layout and
 * any other value gives the grid layout. The caller must set items and activity before the
 * RecyclerView asks for rows. onCreateViewHolder sizes each container and sets the shared Glide
 * manager, then onBindViewHolder fills text, image, arrows and the click handler.
 */
package app.adapters2

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimens.ViewDimensionUtils
import app.listeners.ActionClickListener2
import app.logging.ErrorLogger
import app.ui.binding.GridItemBinding
import app.ui.binding.HomeBannerBinding
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.Banner
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

class HomeBannerAdapter(private val viewType :Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be non-null before getItemCount runs, because the !! there is outside any try. Elements
     * are cast to Banner when bound; any other type throws, which is caught and logged, and that
     * row stays unbound.
     */
    var items: ArrayList<*>? = null
    lateinit var activity: HomeActivity
    var glideManager: RequestManager? = null
    /**
     * Compared against "home_banner" and "single_banner". Any other value, null included, leaves
     * the arrow views as inflated, and home-layout sizing then uses the default margin.
     */
    var bannerType: String? = null

    override fun getItemCount(): Int {
       return when(viewType){
           0 -> items!!.size
           else -> {items!!.size}
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType argument is not read. this.viewType, fixed at construction, decides the
        // layout, so every row in one adapter gets the same holder type.
        return when(this.viewType){
            0 -> {
                val binding = HomeBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val activity = activity
                val homeMargin = activity.resources.getDimensionPixelSize(R.dimen.banner_margin_home)
                val spacing = activity.resources.getDimensionPixelSize(R.dimen.banner_item_spacing)
                val defaultMargin = activity.resources.getDimensionPixelSize(R.dimen.banner_margin_default)
                // Size the banner container relative to the screen
                if(bannerType == "home_banner"){
                    ViewDimensionUtils.adjustViewWidth(this.activity, binding.bannerLayout, 1, 1, homeMargin, false, spacing)
                }else{
                    ViewDimensionUtils.adjustViewWidth(this.activity, binding.bannerLayout, 1, 1, defaultMargin, false, spacing)
                }
                // Reassigned on each view creation from the same activity. Binding only follows
                // creation of a holder, so the image request in onBindViewHolder normally finds it
                // set.
                glideManager = Glide.with(activity)
                HomeBannerViewHolder(binding)
            }
            else -> {
                val binding = GridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val activity = activity
                activity.resources.getDimensionPixelSize(R.dimen.banner_margin_home)
                val spacing = activity.resources.getDimensionPixelSize(R.dimen.banner_item_spacing)
                val defaultMargin = activity.resources.getDimensionPixelSize(R.dimen.banner_margin_default)
                if(bannerType == "single_banner"){
                    ViewDimensionUtils.adjustViewWidth(this.activity, binding.bannerLayout, 1, 1, defaultMargin, false, spacing)
                }else{
                    ViewDimensionUtils.adjustViewWidth(this.activity, binding.bannerLayout, 1, 1, defaultMargin, false, spacing)
                }
                glideManager = Glide.with(activity)
                SingleBannerViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType){
            0-> {
                // Copied to a local val so that, after the !! below, it is smart-cast to non-null
                // and the last-position check can read items.size directly.
                val items = items
                try {
                    if (holder is HomeBannerViewHolder) {
                        val item =  items!![position] as Banner
                        holder.binding.title.text = item.banner_title
                        holder.binding.subtitle.text = item.banner_sub_title
                        if(item.banner_title_color!=null){
                            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; a
                            // malformed string throws. A null colour leaves the text colour the
                            // view already has. The image chain below is cast to RequestBuilder,
                            // so a null glideManager also throws; either way the rest of this
                            // row's setup is skipped and logged.
                            holder.binding.title.setTextColor(Color.parseColor(item.banner_title_color))
                        }
                        if(item.banner_sub_title_color!=null){
                            holder.binding.subtitle.setTextColor(Color.parseColor(item.banner_sub_title_color))
                        }
                        (glideManager?.load(item.mobile_banner_image)?.centerCrop()?.placeholder(R.drawable.circular_shape_white_original) as RequestBuilder<*>).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.image)

                        // First item shows the left arrow, last item the right arrow
                        if(bannerType ==  "home_banner"){
                            // With three banners, position 0 shows only the left arrow, position 2
                            // only the right arrow, and position 1 neither. With a single banner,
                            // position 0 matches the first branch, so it gets the left arrow and
                            // no right arrow.
                            if(position==0){
                                holder.binding.leftArrow.visibility = View.VISIBLE
                                holder.binding.rightArrow.visibility = View.GONE
                            }else if(position==items.size-1){
                                holder.binding.leftArrow.visibility = View.GONE
                                holder.binding.rightArrow.visibility = View.VISIBLE
                            }else{
                                holder.binding.leftArrow.visibility = View.GONE
                                holder.binding.rightArrow.visibility = View.GONE
                            }
                        }

                        // have_link is compared with the string "1", and any other value makes the
                        // image non-clickable. The listener receives the code 26, the Banner and
                        // this adapter.
                        if(item.have_link=="1") {
                            holder.binding.image.setOnClickListener(
                                ActionClickListener2(
                                    26,
                                    item,
                                    this
                                )
                            )
                        } else {
                            // Holders are recycled and may still carry the listener from a linked
                            // banner, so it is cleared here. isClickable is reset afterwards
                            // because setOnClickListener marks the view clickable even when passed
                            // null.
                            holder.binding.image.setOnClickListener(null)
                            holder.binding.image.isClickable = false
                        }
                    }

                }catch (e:java.lang.Exception){
                    // Nothing is rethrown, so one bad banner ends only its own row's binding.
                    ErrorLogger.logError(e,"HBSAdap_Mvk\$123","onBindViewHolder")
                }
            }
            else -> {
                val items = items
                try {
                    // Grid cells bind only the image, arrows and click handler; titles and colours
                    // are not touched here.
                    if (holder is SingleBannerViewHolder) {
                        val item =  items!![position] as Banner
                        (glideManager?.load(item.mobile_banner_image)?.centerCrop()?.placeholder(R.drawable.circular_shape_white_original) as RequestBuilder<*>).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.image)

                        // Same arrow rules as the home path, applied only when bannerType is
                        // "single_banner".
                        if(bannerType ==  "single_banner"){
                            if(position==0){
                                holder.binding.leftArrow.visibility = View.VISIBLE
                                holder.binding.rightArrow.visibility = View.GONE
                            }else if(position==items.size-1){
                                holder.binding.leftArrow.visibility = View.GONE
                                holder.binding.rightArrow.visibility = View.VISIBLE
                            }else{
                                holder.binding.leftArrow.visibility = View.GONE
                                holder.binding.rightArrow.visibility = View.GONE
                            }
                        }

                        // Same link rule as the home path, but the listener gets the code 28.
                        if(item.have_link=="1") {
                            holder.binding.image.setOnClickListener(
                                ActionClickListener2(
                                    28,
                                    item,
                                    this
                                )
                            )
                        } else {
                            holder.binding.image.setOnClickListener(null)
                            holder.binding.image.isClickable = false
                        }
                    }

                }catch (e:java.lang.Exception){
                    ErrorLogger.logError(e,"HBSAdap_Mvk\$123","onBindViewHolder")
                }
            }
        }
    }

    /** The screen the banners are shown in, which a banner's link opens its target from. */
    val context: HomeActivity get() = activity
}
