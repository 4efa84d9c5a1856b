/*
 * Lists either store rating rows or price variation rows, with the mode fixed by the constructor
 * used. The no-argument form expects the caller to assign items and type before the list lays out,
 * and shows an id, a text value and a seek bar for each IdValue. The (activity, pricesList) form
 * takes its items and the currency symbol from resources and shows the price and minimum order of
 * each PriceListModel. Bind failures, such as a wrong element type, are logged per row.
 */
package app.adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth.BuyerBaseActivity
import app.model.product.PriceListModel
import app.price.PriceViewHolder
import app.ui.binding.PriceVariationBinding
import app.ui.binding.SeekbarIdvalBinding
import app.logging.ErrorLogger
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.IdValue
import app.push.payload.NotificationParams

class RatingPriceAdapter private constructor(private val viewType :Int): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * getItemCount reads this without a check, so using the no-argument form before assigning it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<*>
    var currency: String? = null

    constructor() : this(0)

    constructor(activity: BuyerBaseActivity, pricesList: ArrayList<*>):this(1) {
        this.items=pricesList
        currency = ""
        currency = activity.resources.getString(R.string.currency_symbol)
    }

    override fun getItemCount(): Int {
        return when(viewType){
            0 -> items.size
            else -> items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(this.viewType){
            0 -> {
                // The rating layout is chosen only when type or currency equals "store_ratings".
                // Otherwise the holder wraps the view inflated through NotificationParams, and
                // binding leaves that view untouched.
                if(type=="store_ratings" || currency=="store_ratings"){
                    val binding = SeekbarIdvalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    RatingViewHolder(binding)
                }else{

                    val binding =   NotificationParams.inflateBinding(LayoutInflater.from(parent.context), parent)
                     PlaceholderViewHolder(binding.target as View)

                }

            }
            else -> {
                val binding = PriceVariationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PriceViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType){
            0-> {
                val item = items
                try {
                    when (holder) {
                        is RatingViewHolder -> {
                            val x = item?.get(position) as IdValue
                            holder.binding.idText.text = x.id
                            holder.binding.valueText.text = x.value
                            // A value of "3.5" gives progress 35 on a bar of 50, so a 0 to 5
                            // rating fills the bar in proportion. A value of "4.25" gives 42.5,
                            // and toInt truncates it to 42. A null or non-numeric value throws
                            // after both texts are set, and the catch logs it.
                            val value = x.value?.toFloat()
                            val progress = value!! * 10
                            holder.binding.seekBar.max = 50
                            holder.binding.seekBar.progress = progress.toInt()
                        }
                        is PlaceholderViewHolder -> {

                        }
                    }

                } catch (e: Exception) {
                    ErrorLogger.logError(e, "IdValAdp_Mvk$123", "onBindViewHolder")
                }
            }

            else -> {
                val item = items
                try {
                    if (holder is PriceViewHolder) {

                        val x = item?.get(position) as PriceListModel
                        holder.binding.container.visibility = View.VISIBLE

                        // With the symbol S and a price of 120, the text reads "S  120", with two
                        // spaces between.
                        holder.binding.price.text = "$currency  " + x.price

                        holder.binding.minOrder.text = "Min. Order: " + x.minimumOrder
                    }

                } catch (e: Exception) {
                    ErrorLogger.logError(e, "PriceVarAdpt_Mvk$123", "onBindViewHolder")
                }
            }
        }
    }

    /** What the rows are (the product page sets "store_ratings" on its store ratings list). */
    var type: String? = null
}
