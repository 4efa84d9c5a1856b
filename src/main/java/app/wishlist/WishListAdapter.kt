/*
 * RecyclerView adapter for a wish list of companies, with company rows and a loading footer row.
 * Each entry in items carries its own listItemType, which picks the row kind. items, checkedCount
 * and isProcessing are public so the row click listeners can read and change them.
 */
package app.wishlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters.OnBottomReachedListener
import app.logging.ErrorLogger
import app.presenter.MyWishListPresenter
import app.ui.binding.CompanyRowBinding
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity

class WishListAdapter(val folderId:String,val activity: MyWishListActivity, val permission:String, val listener : OnBottomReachedListener,val presenter: MyWishListPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds an entry for every row, footer included, since both row kind and row count come from
     * it.
     */
    var items= arrayListOf<FavCompanyListData>()
    var wishListActivity: MyWishListActivity? =null
    /**
     * Number of entries with isChecked true; CheckBoxClickListener changes it rather than the
     * adapter recomputing it.
     */
    var checkedCount = 0
    var isProcessing =false

    init{
        this.items = arrayListOf()
        this.wishListActivity = activity
    }

    private val TYPE_ITEM = 0
    private val TYPE_LOADER = 1

    override fun getItemViewType(position: Int): Int {
        return this.items[position].listItemType
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type=getItemViewType(position)
        val mFavCompanyListModel = items[position]
        try{
            if (holder is CompanyViewHolder) {
                holder.bindData(mFavCompanyListModel)
            } else if (type == TYPE_LOADER){
                val loadingViewHolder: FooterViewHolder = holder as FooterViewHolder
                // A loader row shows its progress bar and hides the layout that carries the retry
                // tap.
                loadingViewHolder.progressBar.visibility = View.VISIBLE
                loadingViewHolder.footerLayout.visibility = View.GONE
            }
            // Runs for every bound position of either kind; exceptions from binding or from this
            // call are logged, not thrown.
            listener.onBottomReached(position)
        }catch (e:Exception){
            ErrorLogger.logException(e, "MyWishLstProdAdpt_Mvk\$123","onBindViewHolder")
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        Glide.with(activity)
        return when(viewType){
            TYPE_ITEM -> {
                val itemView=inflater.inflate(R.layout.company_title_layout_item,parent,false)
                CompanyViewHolder(this, CompanyRowBinding.bind(itemView))
            }
            TYPE_LOADER ->{
                val itemView = inflater.inflate(R.layout.progressbar_item,parent,false)
                FooterViewHolder(itemView, this)
            }
            else ->{
                val itemView = inflater.inflate(R.layout.progressbar_item,parent,false)
                FooterViewHolder(itemView, this)
            }
        }
    }

    fun refreshLastItem(next_page_url: String?, b: Boolean) {
        try {
            // Only the last position is rebound; both arguments are ignored, and any exception is
            // printed rather than thrown.
            notifyItemChanged(items.size - 1)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
