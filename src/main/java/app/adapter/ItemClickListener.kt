/*
 * Routes a click to one of many screen-specific handlers, chosen by an integer code fixed when the
 * listener is built. Each instance keeps an owner (usually an adapter, a dialog or a fragment),
 * the adapter position and the bound item. onClick casts owner and item to the types that code
 * expects, then updates selection state, calls the owner's callback, edits the shared filter keys
 * in DataHolder, opens a popup, or starts an attachment-delete request. Nothing checks the types
 * when the listener is built, so a code paired with the wrong owner or item fails with a
 * ClassCastException only when the view is clicked. The position is the one captured at bind time
 * and is not looked up again.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.Category
import com.raldarel.melsalia.data.model.home.ClassItem
import com.raldarel.melsalia.data.model.home.MainCategory
import com.raldarel.melsalia.data.model.home.RoomInfo
import com.raldarel.melsalia.data.model.home.RoomItem
import com.raldarel.melsalia.data.model.home.School
import com.raldarel.melsalia.data.model.home.SellerAccount
import com.raldarel.melsalia.data.model.home.TypeItem
import com.raldarel.melsalia.data.myprofile.IdNameSelected
import com.raldarel.melsalia.data.myprofile.NumberOfRooms
import com.raldarel.melsalia.ui.main.activities.listing.FiltersActivity
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import app.adapters.SelectedItemsAdapter as FilterAdapterBridge
import app.adapters.PopupDismissListener
import app.adapters.RoomEditViewHolder as SelectionHolder
import app.adapters.TypeAdapter
import app.company.contacts.CompanyProductsFragment
import app.logging.ErrorLogger
import app.filters.FilterItem
import app.wishlist.CompanyGroupAdapter as SelectableGroupAdapter
import app.listeners.ApiResponseHandler
import app.inquiry.model.AttachmentIdModel
import app.listing.adapter.FilterAdapter
import app.listing.adapter.FilterViewHolder
import app.model.FilterOption
import app.models.ProductGroup
import app.ranking.adapter.HomeComponentAdapter
import app.rfq2.CategoryItem
import app.rfq3.FunctionObserver
import app.rfq3.PostRfqStep2Fragment
import app.rfq3.RfqDetailsFragment
import app.rfq3.UpdateRfqFragment
import app.rfq3.UpdateRfqFragmentStub
import app.rooms.RoomSelectionCallback
import app.selection.SelectionCallback
import app.ui.adapter.MultiTypeAdapter
import app.ui.adapter.MixedItemAdapter as OptionListAdapter
import app.ui.stories.StoriesFilterAdapter
import app.network.AppPreferences
import app.network.NetworkUtils
import data.DataHolder

/**
 * The primary constructor is private, so every instance comes from one of the secondary
 * constructors below, which only reorder their arguments into (type, owner, position, item).
 */
class ItemClickListener private constructor(val type: Int, val owner: Any?,
                        val position: Int, val item: Any?):
    View.OnClickListener {
    
    /**
     * The code comes from v. For example, ProductGroupAdapter passes 0, so its chip clicks take
     * branch 0.
     */
    constructor(owner: RecyclerView.Adapter<*>, position:Int, item:Any?, v:Int):this(v,owner,position,item)
    
    /**
     * Whatever v is, this constructor always uses code 10, the room-count popup branch.
     */
    constructor(owner: MultiTypeAdapter, position: Int, item: SelectionHolder, v:Int):
            this(10,owner,position,item)
    
    /**
     * Takes the item before the position, so non-adapter owners such as a BottomSheetDialog or a
     * CategoryItem can be passed.
     */
    constructor(owner: Any?, item: Any?, position:Int, v:Int):this(v,owner,position,item)
    
    // type selects which owner and item this click handler works with
    override fun onClick(view: View) {
        // Codes 0 to 15 have their own branches. Any other code falls to else, which expects owner
        // to be BottomSheetDialog and item to be UpdateRfqFragment.
        when (type) {
            // Product-group chip: marks the chip as selected, mirrors the selection into the
            // products fragment's group adapter and reloads products for the chip's key.
            0 -> {
                val c = owner as ProductGroupAdapter
                val d = item as FilterOption
                
                c.selectedPosition = position
                // With no dataHolder, the only effect is the new selectedPosition. This branch
                // never calls notifyDataSetChanged on c itself, only on the fragment's
                // groupsAdapter.
                c.dataHolder?.let { holder ->
                    val s = d.key.orEmpty()
                    
                    d.value
                    
                    Log.d("ComProdFrag_Mvk$123", "onItemClicked:$position")
                    
                    // The holder's fragment and groups are stored loosely typed and are assumed to
                    // be a CompanyProductsFragment and a list of FilterOption.
                    val co = holder.fragment as CompanyProductsFragment
                    
                    co.selectedGroup = position
                    
                    co.groupsAdapter?.let { adapter ->
                        val dd = holder.groups as ArrayList<FilterOption>
                        
                        // The groups list is assigned by reference, not copied, so both adapters
                        // see the same list. The log line below reads dd[0], so it expects at
                        // least one group.
                        adapter.items = dd
                        adapter.selectedPosition = position
                        Log.d("ComponentAdapter_Mvk$123", "updateData:0:${Gson().toJson(dd[0])}")
                        adapter.notifyDataSetChanged()
                    }
                    
                    // A null key becomes an empty filter through orEmpty. selectedGroup and filter
                    // are both set before the product request starts.
                    co.filter = s
                    co.callSellerProductNewApi()
                }
            }
            
            // Codes 1 to 5 and 7 work the same way: set selectedIndex, then, if a callback exists,
            // call onRoomClick with the adapter's sourceTag, the item's id and the position. Only
            // the item type and its id field differ.
            1 -> {
                val s = owner as HomeComponentAdapter
                s.selectedIndex = position
                s.callback?.run {
                    val ss = item as RoomInfo
                    onRoomClick(s.sourceTag, ss.pkRoomId, position)
                }
            }
            
            2 -> {
                val s = owner as HomeComponentAdapter
                s.selectedIndex = position
                s.callback?.run {
                    val ss = item as RoomItem
                    onRoomClick(s.sourceTag, ss.pk_room_id, position)
                }
            }
            
            3 -> {
                val s1 = owner as HomeComponentAdapter
                s1.selectedIndex = position
                s1.callback?.run {
                    // A null filterId passes a null id to the callback.
                    onRoomClick(s1.sourceTag, (item as FilterItem).filterId?.toInt(), position)
                }
            }
            
            4 -> {
                val s1 = owner as HomeComponentAdapter
                s1.selectedIndex = position
                s1.callback?.run {
                    val level = item as School
                    onRoomClick(s1.sourceTag, level.pkSchoolId, position)
                }
            }
            
            5 -> {
                val s1 = owner as HomeComponentAdapter
                s1.selectedIndex = position
                s1.callback?.run {
                    onRoomClick(s1.sourceTag, (item as ClassItem).pkClassId, position)
                }
            }
            
            // Unlike its neighbours, code 6 leaves selectedIndex unchanged and passes the fixed
            // tag 24 instead of sourceTag.
            6 -> {
                val s3 = owner as HomeComponentAdapter

                s3.callback?.run {
                    val level = item as MainCategory

                    onRoomClick(24, level.pk_id, position)
                }
            }
            
            7 -> {
                val s3 = owner as HomeComponentAdapter

                s3.selectedIndex = position
                s3.callback?.run { 
                    val level = item as Category
                    onRoomClick(s3.sourceTag, level.category_id, position) 
                }
            }

            // Code 8 also leaves selectedIndex unchanged and passes the seller's seller_id where
            // the other branches pass a tag.
            8 -> {
                val s3 = owner as HomeComponentAdapter

                s3.callback?.run {
                    val sellerAccount = item as SellerAccount

                    onRoomClick(
                        sellerAccount.seller_id,
                        sellerAccount.fk_seller_account_id,
                        position
                    )
                }
            }

            // Filter checkbox: when online, adds or removes the "parentID_id" key in DataHolder's
            // temporary filter set according to the checkbox state.
            9 -> {
                val so = owner as FilterAdapter
                val tag = item as FilterViewHolder
                    
                    val activity = so.activity
                    
                    // activity!! throws when the adapter has no activity set.
                    if (NetworkUtils.isOnline(activity!!)) {
                        // check if checkbox is checked/unchecked
                        val isChecked: Boolean = (tag.binding.checkBox as AppCompatCheckBox).isChecked
                        
                        // get the filter type for the selected viewholder
                        val filterType=so.filterType
                        
                        // The key joins parent and child ids. For example, parentID 3 and id 17
                        // give "3_17", which is added here and removed by the same key in the
                        // other branch.
                        if (isChecked) {
                            Log.d("FilterSAdapt_Mvk$123", "onClick:---- isChecked")
                            
                            val d = so.items[position]

                            if (filterType == "product")
                            {
                                // For product filters the parentID is written to
                                // DataHolder.currentPage; for any other filter type it goes to
                                // totalPages. The key call is the same in both cases.
                                DataHolder.currentPage = so.items[position].parentID

                                DataHolder.addTempFilterId("${d.parentID}_${d.id}",filterType)
                            }
                            else
                            {
                                DataHolder.totalPages = so.items[position].parentID

                                DataHolder.addTempFilterId("${d.parentID}_${d.id}", filterType)
                            }

                            // Only a FiltersActivity host redraws, via showFilter(0). Other hosts
                            // get the DataHolder change and no redraw.
                            if(activity is FiltersActivity)
                                activity.showFilter(0)
                        } else {
                            val d = so.items[position]

                            Log.d("FilterSAdapt_Mvk$123", "onClick:----- Not IS NOT CHECKED")
                            if (filterType == "product")
                            {
                                DataHolder.currentPage = d.parentID

                                DataHolder.removeTempKey("${d.parentID}_${d.id}",filterType)
                            }
                            else
                            {
                                DataHolder.totalPages = d.parentID

                                DataHolder.removeTempKey("${d.parentID}_${d.id}",filterType)
                            }

                            if(activity is FiltersActivity)
                                activity.showFilter(0)
                        }
                    } else {
                        // When offline, DataHolder is left untouched and only a FiltersActivity
                        // shows the no-network dialog.
                        if(activity is FiltersActivity)
                        activity.showNoNetworkDialog(false)
                    }
            }

            // Room-count row: opens a drop-down list under the row's selected-text view, where the
            // user ticks room options for the row at this position.
            10 -> {
                val val_  = owner as MultiTypeAdapter
                val typeAdapter = item as SelectionHolder
                // The adapter's owner is read as the per-row NumberOfRooms list, and its state as
                // one list of selected ids per row. Both are indexed by position.
                val numberOfRoomsList = val_.owner as ArrayList<NumberOfRooms>?
                val allItemsList = numberOfRoomsList?.get(position)?.roomsDropdowns?.let { ArrayList(it) }

                Integer.parseInt((typeAdapter.binding.countText as TextView).text.toString())
                val selectedItem = typeAdapter.binding.selectedText as TextView
                val selectedListOuter = val_.state as ArrayList<ArrayList<Int?>>?
                val selectedList = selectedListOuter?.get(position)

                // This cast allows null, but the one inside the try does not, so a missing
                // activity ends up in the catch.
                val activityReferenc = val_.source as MyProfileActivity?
                try {
                    Log.d("RoomEdit_Adpt_Mvk$123", "showAllMultiPopupMenu:selectedList1:${Gson().toJson(selectedList)}")

                    // Starts empty and is handed to RoomSelectionCallback, which receives the ids
                    // picked in the popup.
                    val selectedIdsList2 = ArrayList<IdNameSelected>()

                    val inflater = (activityReferenc as MyProfileActivity).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val windowLayout = inflater.inflate(R.layout.auto_list_view, null, false)

                    // Defining the PopupWindow
                    val window = PopupWindow(windowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

                    // Tapping outside the pop-up window dismisses it
                    window.isOutsideTouchable = true
                    // Setting a background drawable is what lets outside touches dismiss the
                    // PopupWindow on older Android versions.
                    window.setBackgroundDrawable(ColorDrawable())

                    // Show the pop-up window as a drop-down
                    window.showAsDropDown(selectedItem, 0, 0)
                    
                    val multipleCheckList : ListView = windowLayout.findViewById(R.id.attr_list_view)
                    
                    val listItems = arrayListOf<String>()
                    
                    allItemsList!!.apply {
                        for (item in this) {
                            listItems.add(item.name)
                        }
                    }
                    
                    // The list adapter receives every option for the row, the row's current
                    // selected ids and a callback that holds the row position, the id accumulator,
                    // the options and the text view to update.
                    multipleCheckList.adapter = FilterAdapterBridge(activityReferenc,
                        allItemsList.toList(), selectedList,
                        RoomSelectionCallback(val_, position, selectedIdsList2, allItemsList, selectedItem))
                    // The dismiss listener is attached after showAsDropDown has already displayed
                    // the window.
                    window.setOnDismissListener(PopupDismissListener())
                } catch (ae: Exception) {
                    // Any exception in this block is logged under the popup tag and is not
                    // rethrown.
                    ErrorLogger.log(ae, "RoomEdit_Adpt_Mvk$123", "showRespondentTypePopupMenu")
                }
            }

            // Group chooser: stores the position and rebinds every row so the highlight moves,
            // then reports the chosen ProductGroup.
            11 -> {
                val re = owner as SelectableGroupAdapter
                val it = item as ProductGroup
                re.selectedPosition = position
                re.notifyDataSetChanged()
                re.onItemSelected(it)
            }
            
            // The click is only forwarded, with position and TypeItem, to the listener when one is
            // set. No selection state is kept here.
            12 -> {
                val ca = owner as TypeAdapter
                ca.listener?.run {
                    onTypeClick(position, item as TypeItem)
                }
            }
            // Stories filter chip: marks the chip as selected, resets paging and reloads stories
            // for the chosen filter id.
            13 -> {
                val adapter = (owner as StoriesFilterAdapter)
                
                adapter.selectedIndex = position
                
                adapter.listener?.let { listener ->
                    val filterItem = item as FilterItem
                    
                    val id: Int? = filterItem.filterId?.toInt() 
                    
                    Log.d("StoriesListAct_Mvk$123", "onItemClicked:$id")
                    
                    // The id is turned into text by a string template, so an id of 5 becomes "5"
                    // and a null id becomes "null".
                    val idToString = "$id"
                    
                    val parent = listener.activity as StoriesListActivity
                    
                    parent.filterName = idToString
                    
                    // Paging goes back to offset 0, so the fetch below starts from the first page
                    // for the new filter.
                    StoriesListActivity.skipOffset = 0
                    
                    val items_ = listener.filters as ArrayList<FilterItem>
                    
                    // The counter pairs each filter with its index, so only the clicked one ends
                    // up selected. For example, position 2 in four filters gives false, false,
                    // true, false.
                    var x = 0
                    
                    // Update selection state
                    for (item in items_) {
                        val n = x++
                        
                        item.selected = n == position
                    }
                    
                    parent.filterAdapter?.run {
                        this.items = items_
                        // The parent's filter adapter is given the same list instance with
                        // viewType 26 and then fully refreshed. The log reads items_[0], so the
                        // list must not be empty.
                        this.viewType = 26
                        Log.d("ComponentAdapter_Mvk$123", "updateData:0:${Gson().toJson(items_[0])}")
                        notifyDataSetChanged()
                    }
                    
                    parent.fetchStories(parent.filterName, StoriesListActivity.skipOffset, true)
                }
            }
            
            // RFQ option row: ignored when the CategoryItem is already selected. Otherwise the
            // value at this position is reported to the owning fragment.
            14 -> {
                val h = owner as CategoryItem
                val f = item as OptionListAdapter
                if (!h.isSelected) {
                    val vo = f.items as SelectionCallback
                    // A SelectionCallback of type 27 reports to an UpdateRfqFragmentStub; any
                    // other type reports to an RfqDetailsFragment. In both cases selectedValue is
                    // set before onValueSelected runs.
                    when (vo.type) {
                        27 -> {
                            val ss = vo.values as List<String>
                            val selectedValue = ss[position]
                            val rf = vo.owner as UpdateRfqFragmentStub
                            rf.selectedValue = selectedValue
                            rf.onValueSelected(position, ss)
                        }
                        else -> {
                            val ss = vo.values as List<String>
                            val selectedValue = ss[position]
                            val rf = vo.owner as RfqDetailsFragment
                            rf.selectedValue = selectedValue
                            rf.onValueSelected(position, ss)
                        }
                    }
                }
            }
            
            // Attachment delete on the post step: dismisses the sheet first, then asks the view
            // model to delete the attachment at this position.
            15 -> {
                val a = owner as BottomSheetDialog
                val p = item as PostRfqStep2Fragment
                a.dismiss()
                Log.d("PostRfqFrgStp2_Mvk$123", "callDeleteAttachmentApi")
                // attachments!! throws when the list is null. When fileId is null no request is
                // made, but the sheet has already been dismissed.
                val attachId = p.attachments!![position].fileId
                val requestModel = AttachmentIdModel()
                requestModel.attachId = attachId
                // The token is read before the fileId check, and authToken!! throws when no token
                // is stored.
                val authToken = AppPreferences.getAccessToken(p.activity as PostRfqActivity)
                attachId?.let {
                    val liveData = p.viewModel.deleteAttachment(authToken!!, requestModel)
                    val postRfqActivity = p.activity as PostRfqActivity
                    val callback = ApiResponseHandler(p, position, 13)
                    // The observer is bound to the activity's lifecycle, so LiveData stops
                    // delivering once that activity is destroyed. The codes 13 and 0 differ from
                    // the ones the else branch uses.
                    liveData.observe(postRfqActivity, FunctionObserver(0, callback))
                }
            }
            
            else -> {
                // Default branch: the same delete flow for UpdateRfqFragment through
                // postRfqViewModel, with codes 16 and 7. Its activity is also cast to
                // PostRfqActivity, so it must be hosted there.
                val a = owner as BottomSheetDialog
                val v = item as UpdateRfqFragment
                a.dismiss()
                Log.d("UpdateRfqFrag_Mvk$123", "callDeleteAttachmentApi")
                val attachId = v.attachments!![position].fileId
                val requestModel = AttachmentIdModel()
                requestModel.attachId = attachId
                val authToken = AppPreferences.getAccessToken(v.activity as PostRfqActivity)
                attachId?.let {
                    val liveData = v.postRfqViewModel.deleteAttachment(authToken!!, requestModel)
                    val postRfqActivity = v.activity as PostRfqActivity
                    val callback = ApiResponseHandler(v, position, 16)
                    liveData.observe(postRfqActivity, FunctionObserver(7, callback))
                }
            }
        }
    }
}
