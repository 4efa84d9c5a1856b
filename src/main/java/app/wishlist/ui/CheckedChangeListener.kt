/*
 * Handles check changes on select-all controls for several list screens, with kind choosing the
 * screen and the type the owner is cast to. Kinds 0 to 3 cover wishlist products, wishlist
 * suppliers, enquiries and notifications, and share one flow. When the owner's gate flag allows
 * it, they mark every adapter row with the new state and rebuild the view model's set of selected
 * IDs, then publish it through LiveData. They also set the adapter's checked count to the row
 * count or to zero. Kinds 4 and 5 only mark RFQ rows and hide controls on uncheck, and kind 6
 * toggles one view.
 */
package app.wishlist.ui

import wishlist.SupplierProductsWishListAdapter
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import app.enquiry.EnquiryListFragment
import app.inquiry.model.RfqListItem
import app.notifications.list.NotificationsListFragment
import app.rfq3.RfqListFragment
import app.rfq3.RfqListFragment2
import app.rfq3.UpdateRfqFragment
import app.search.EditorActionListener
import app.wishlist.WishListAdapter
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.Gson

// Shared listener; kind selects the screen whose select-all checkbox (or chip) it serves.
class CheckedChangeListener(val owner: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    /**
     * buttonView is never read; only isChecked and the owner's fields decide what happens.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val self = owner as MyWishListFragment
                Log.d("MyWishProds_Mvk$123", "cbSelectAll is changed to :" + isChecked)
                // A true isAllSelected marks this change as coming from code: the flag is reset so
                // exactly one callback is skipped, and rows, counts and the selection stay as they
                // are.
                if (self.isAllSelected) {
                    self.isAllSelected = false
                    Log.d("MyWishProds_Mvk$123", "Checkbox state changed programmatically to: $isChecked")
                } else {
                    // This throws if callback is null (at !!) or is not the products adapter.
                    val checkedCount = (self.callback as SupplierProductsWishListAdapter?)?.checkedCount!!
                    // Any count this listener writes is the row count or 0, so the first test
                    // passes for those values. Rows change only once isFolderLoaded is true, and
                    // it is set at the end of this branch, so a change made while it is false only
                    // arms the next one.
                    if (checkedCount >= 0 && self.isFolderLoaded) {
                        val adapter = self.callback as SupplierProductsWishListAdapter
                        val items = adapter.items
                        // Rows are marked before the selection is rebuilt, so the redraw already
                        // shows the new state.
                        for (i in 0 until items.size) {
                            items[i].isChecked = isChecked
                        }
                        adapter.notifyDataSetChanged()
                        if (isChecked) {
                            self.showProductBulkOptions(true)
                            val mWishListViewModel = self.viewModel
                            val adapter2 = self.callback as SupplierProductsWishListAdapter
                            val adapterData = adapter2.items
                            // The set is cleared and refilled rather than added to, so pressing
                            // select-all again gives no duplicates. Rows with a null productId are
                            // left out. For example, 5 rows with one null id give 4 ids, while
                            // checkedCount becomes 5.
                            val selectedList = mWishListViewModel.selectedSet!!
                            selectedList.clear()
                            for (items2 in adapterData) {
                                if (items2.productId != null) {
                                    selectedList.add(items2.productId.toString())
                                }
                            }
                            // The same set object is handed to setValue, so observers receive the
                            // refilled contents.
                            mWishListViewModel.selectedListLiveData!!.setValue(selectedList)
                            Log.d("MyWishListViewModel_Mvk$123", "addToSelectedListAll  All Added:" + Gson().toJson(selectedList))
                            val adapter3 = self.callback as SupplierProductsWishListAdapter
                            // The count covers all rows, including those left out of the ID set.
                            adapter3.checkedCount = (self.callback as SupplierProductsWishListAdapter).items.size
                        } else {
                            // On uncheck, emptying the product selection is left to the view
                            // model's clearAllSelectedList, and the adapter count goes to 0.
                            self.viewModel.clearAllSelectedList()
                            (self.callback as SupplierProductsWishListAdapter).checkedCount = 0
                        }
                        (self.callback as SupplierProductsWishListAdapter?)?.notifyDataSetChanged()
                    }
                    // This is armed after every manual change, whether or not the rows were
                    // updated.
                    self.isFolderLoaded = true
                    Log.d("MyWishProds_Mvk$123", "Checkbox state changed manually to: $isChecked")
                }
            }
            // Same flow as kind 0, but for suppliers: WishListAdapter rows and the view model's
            // supplier selection keyed by sellerId.
            1 -> {
                val self2 = owner as MyWishListFragment
                Log.d("MyWishSupp_Mvk$123", "cbSelectAll is changed to :" + isChecked)
                if (self2.isAllSelected) {
                    self2.isAllSelected = false
                    Log.d("MyWishSupp_Mvk$123", "Checkbox state changed programmatically to: $isChecked")
                } else {
                    val checkedCount2 = (self2.callback as WishListAdapter?)?.checkedCount!!
                    if (checkedCount2 >= 0 && self2.isFolderLoaded) {
                        val adapter4 = self2.callback as WishListAdapter
                        val itemsArrayList = adapter4.items
                        for (o in 0 until itemsArrayList.size) {
                            itemsArrayList[o].isChecked = isChecked
                        }
                        adapter4.notifyDataSetChanged()
                        if (isChecked) {
                            self2.showSupplierBulkOptions(true)
                            val mWishListViewModel2 = self2.viewModel
                            val adapter5 = self2.callback as WishListAdapter
                            val arrayList2 = adapter5.items
                            val suppSet = mWishListViewModel2.selectedSuppSet!!
                            suppSet.clear()
                            // Unlike the product branch, there is no null check on sellerId here,
                            // so each row adds an entry.
                            for (arr in arrayList2) {
                                suppSet.add(arr.sellerId.toString())
                            }
                            mWishListViewModel2.selectedSuppLiveData!!.setValue(suppSet)
                            Log.d("MyWishListViewModel_Mvk$123", "addToSelectedSuppliersListAll  All Added:" + Gson().toJson(suppSet))
                            val adapter6 = self2.callback as WishListAdapter
                            adapter6.checkedCount = (self2.callback as WishListAdapter).items.size
                        } else {
                            // Unlike kind 0, this branch clears and republishes the supplier set
                            // itself rather than calling a view model method.
                            val mWishListViewModel3 = self2.viewModel
                            val suppSet2 = mWishListViewModel3.selectedSuppSet!!
                            suppSet2.clear()
                            mWishListViewModel3.selectedSuppLiveData!!.setValue(suppSet2)
                            Log.d("MyWishListViewModel_Mvk$123", "clearAllSelectedSuppliersList:" + Gson().toJson(suppSet2))
                            val adapter7 = self2.callback as WishListAdapter
                            adapter7.checkedCount = 0
                        }
                        (self2.callback as WishListAdapter?)?.notifyDataSetChanged()
                    }
                    self2.isFolderLoaded = true
                    Log.d("MyWishSupp_Mvk$123", "Checkbox state changed manually to: $isChecked")
                }
            }
            // Enquiry list: suppressCheckListener plays the one-shot skip role that isAllSelected
            // plays above.
            2 -> {
                val self3 = owner as EnquiryListFragment
                Log.d("EnqListFrag_Mvk$123", "cbSelectAll is changed to :" + isChecked)
                if (self3.suppressCheckListener) {
                    self3.suppressCheckListener = false
                    Log.d("EnqListFrag_Mvk$123", "Checkbox state changed programmatically to: $isChecked")
                } else {
                    val adapter8 = self3.adapter
                    // Rows change only when isFirstLoad is set. A null adapter throws here.
                    if (adapter8?.checkedCount!! >= 0 && self3.isFirstLoad) {
                        val adapter9 = self3.adapter!!
                        val itemsArrayList2 = adapter9.items
                        var index2 = 0
                        while (index2 < itemsArrayList2.size) {
                            val item = itemsArrayList2[index2]
                            item.isChecked = isChecked
                            index2++
                        }
                        adapter9.notifyDataSetChanged()
                        if (isChecked) {
                            // Checking puts the fragment into selection mode. Unchecking turns off
                            // both the fragment's mode and the adapter's own selectionMode.
                            self3.setSelectionMode(true)
                            val mEnquiryListViewModel = self3.viewModel
                            // With no view model, rows are still checked and the count is still
                            // set, but no ID set is published.
                            if (mEnquiryListViewModel != null) {
                                val adapter11 = self3.adapter
                                val itemsArrayList3 = adapter11?.items
                                val selectedItems = mEnquiryListViewModel.selectedItems
                                selectedItems.clear()
                                for (items3 in itemsArrayList3!!) {
                                    // Rows with a null enqueryId are skipped, so the published set
                                    // can be smaller than the count set below.
                                    if (items3.enqueryId != null) {
                                        selectedItems.add(items3.enqueryId.toString())
                                    }
                                }
                                mEnquiryListViewModel.itemsLiveData.setValue(selectedItems)
                                Log.d(mEnquiryListViewModel.TAG, "After All Added:" + Gson().toJson(selectedItems))
                            }
                            val adapter12 = self3.adapter!!
                            adapter12.checkedCount = self3.adapter!!.items.size
                        } else {
                            val mEnquiryListViewModel2 = self3.viewModel
                            // The safe call means a missing view model leaves any stored selection
                            // alone, while the adapter state is still reset.
                            mEnquiryListViewModel2?.clearItems()
                            val adapter13 = self3.adapter!!
                            adapter13.selectionMode = false
                            val adapter14 = self3.adapter!!
                            adapter14.checkedCount = 0
                            self3.setSelectionMode(false)
                        }
                        val adapter15 = self3.adapter!!
                        adapter15.notifyDataSetChanged()
                    }
                    // Armed after each manual change, so later changes update the rows.
                    self3.isFirstLoad = true
                    (self3.binding.searchField as EditText).setOnEditorActionListener(EditorActionListener(2, self3))
                    Log.d("EnqListFrag_Mvk$123", "Checkbox state changed manually to: $isChecked")
                }
            }
            3 -> {
                // This kind has no skip flag for changes from code. selectedCount serves as the
                // checked count, and shouldReload must be set; the end of this branch sets it for
                // every change.
                val notifFrag = owner as NotificationsListFragment
                val adapter16 = notifFrag.adapter!!
                if (adapter16.selectedCount >= 0 && notifFrag.shouldReload) {
                    val adapter17 = notifFrag.adapter!!
                    val items = adapter17.items
                    for (i in 0 until items.size) {
                        items[i].isChecked = isChecked
                    }
                    adapter17.notifyDataSetChanged()
                    if (isChecked) {
                        notifFrag.setBulkActionsVisible(true)
                        // The block runs only when a view model exists. Notification IDs are
                        // collected from rows with a non-null id.
                        notifFrag.viewModel?.let {
                            val notifArrayList = notifFrag.adapter?.items
                            val selectedSet = it.selectedSet
                            selectedSet.clear()
                            for (items2 in notifArrayList!!) {
                                if (items2.id != null) {
                                    selectedSet.add(items2.id.toString())
                                }
                            }
                            it.selectedLiveData.setValue(selectedSet)
                            Log.d(it.TAG, "After All Added:" + Gson().toJson(selectedSet))
                        }
                        val adapter18 = notifFrag.adapter!!
                        val adapter19 = notifFrag.adapter!!
                        val itemCountInt = adapter19.items.size
                        // The count is the number of rows, not the number of collected IDs.
                        adapter18.selectedCount = itemCountInt
                    } else {
                        val mNotificationsViewModel = notifFrag.viewModel
                        // Unchecking empties the view model's set and publishes the empty set, so
                        // observers see no selection.
                        mNotificationsViewModel?.let {
                            val selectedList = it.selectedSet
                            selectedList.clear()
                            it.selectedLiveData.setValue(selectedList)
                            Log.d(it.TAG, "After Removed:" + Gson().toJson(selectedList))
                        }
                        val adapter20 = notifFrag.adapter!!
                        // Clearing hides row checkboxes and resets the count to 0.
                        adapter20.showCheckbox = false
                        val adapter21 = notifFrag.adapter!!
                        adapter21.selectedCount = 0
                        // The bulk actions hide only on uncheck; checking shows them before the
                        // IDs are gathered.
                        notifFrag.setBulkActionsVisible(false)
                    }
                    notifFrag.adapter!!.notifyDataSetChanged()
                }
                notifFrag.shouldReload = true
            }
            // RFQ list: there is no skip flag and no gate, so each change rewrites the check state
            // of every row. Each item is cast to RfqListItem before it is set.
            4 -> {
                val self4 = owner as RfqListFragment
                val adapter = self4.adapter!!
                val items = adapter.items
                for (index3 in 0 until items.size) {
                    (items[index3] as RfqListItem).isChecked = isChecked
                }
                adapter.notifyDataSetChanged()
                // Unchecking hides the checkbox and the country spinner with INVISIBLE, which
                // keeps their layout space. Checking does not make them visible again.
                if (!isChecked) {
                    (self4.binding.checkBox as MaterialCheckBox).visibility = View.INVISIBLE
                    (self4.binding.spinnerCountry as Spinner).visibility = View.INVISIBLE
                }
                self4.adapter!!.notifyDataSetChanged()
            }
            // Same as kind 4 for RfqListFragment2, using its rfqListAdapter and its spinner.
            5 -> {
                val self5 = owner as RfqListFragment2
                val rfqAdapter = self5.rfqListAdapter!!
                val itemsArr = rfqAdapter.items
                for (arr2 in 0 until itemsArr.size) {
                    itemsArr[arr2].isChecked = isChecked
                }
                rfqAdapter.notifyDataSetChanged()
                if (!isChecked) {
                    (self5.binding.checkBox as MaterialCheckBox).visibility = View.INVISIBLE
                    (self5.binding.spinner as Spinner).visibility = View.INVISIBLE
                }
                self5.rfqListAdapter!!.notifyDataSetChanged()
            }
            // Only checking has an effect: timeStart becomes GONE and gives up its space.
            // Unchecking does not show it again.
            6 -> {
                val updateFrag = owner as UpdateRfqFragment
                if (isChecked) updateFrag.binding.timeStart.visibility = View.GONE
            }
            // The kind with a Chip owner was a copy of material's ChipGroup check handling; nothing in the app builds it.
        }
    }
}
