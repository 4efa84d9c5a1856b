/*
 * Runs the wish list screen: a fragment container that first holds the groups fragment and, on
 * demand, stacks a products/suppliers fragment on top of it. The network actions (move supplier,
 * add/remove, load groups, move product) share one path: check connectivity, read the access
 * token, log the request as JSON, wrap a WishListViewModel call in a liveData builder on
 * Dispatchers.IO, and observe it with a handler bound to this activity. viewModel is assigned at
 * the start of onCreate and must exist before any of these calls. The sharedType, groupId and
 * shareSource fields carry state between the loading methods, the dialogs and back navigation.
 */
package com.raldarel.melsalia.ui.main.activities.mywishlist

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.ui.binding.ItemCardBinding
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.google.gson.Gson
import app.listeners4.ActivityWishListBinding
import dialogs.BottomSheetHolder
import app.wishlist.ui.MyWishListGroupFragment
import app.wishlist.ui.MyWishListProdsSuppFragment
import kotlinx.coroutines.Dispatchers
import app.listeners.ActivityBackCallback
import app.listeners.ApiResponseHandler as RemoveSharedUserHandler
import app.listeners.ResponseHandler
import app.listeners.WhitespaceTextWatcher
import app.listeners.WishListActionHandler
import app.listeners.ObserverWrapper
import app.logging.ErrorLogger
import app.models.ProductGroup
import network.ApiClient
import network.MainRepository
import app.network.AppPreferences
import app.network.NetworkUtils
import app.loader3.WishListViewModel
import java.util.ArrayList
import java.util.HashMap

public class MyWishListActivity : BuyerBaseActivity() {

    companion object {
        @JvmField
        var folderList: java.util.ArrayList<Any?> = ArrayList()
    }

    var viewModel: WishListViewModel? = null
    /**
     * Overwritten by each showListDialog call; the dialog's create click reads this field when
     * clicked, not the value passed when the dialog was shown.
     */
    var groupId: String = "1"
    /**
     * Set by loadWishListGroups and forwarded as the products fragment's "shared_type" argument
     * and to the group reloads in navigateBack.
     */
    var sharedType: String = "0"
    /**
     * Taken from the "share" intent extra, or "" when absent; only the exact string "true" makes
     * navigateBack open HomeActivity before finishing.
     */
    var shareSource: String = ""
    var dialog: AlertDialog? = null
    lateinit var binding: ActivityWishListBinding

    /**
     * Nothing is sent and no handler runs when offline or when viewModel is null. A missing token
     * makes the !! below throw inside the also block, which runs synchronously, so the catch logs
     * it. The position p travels to the reply handler.
     */
    fun moveSupplierToFolder(hashMap: HashMap<String, String>, p: Int) {
        var accessToken: String?
        var jSonReq: String

        try {

            if (NetworkUtils.isConnected(this)) {
                accessToken = AppPreferences.getAccessToken(this)
                jSonReq = "adminRemoveWishlistSharedUser Req: " + Gson().toJson(hashMap)
                Log.d("MyWisLstAct_Mvk\$123", jSonReq)
                viewModel?.also { viewModel ->
                    val token: String = accessToken!!
                    // The builder block runs once the observe below gives it an active observer;
                    // emitSource then forwards every value of the view model's LiveData.
                    var responseLiveData: LiveData<*> = liveData(Dispatchers.IO) {
                        emitSource(viewModel.moveSupplierToFolderApi(token, hashMap))
                    }
                    responseLiveData.observe(this@MyWishListActivity, RemoveSharedUserHandler(this, p, 0))
                }

            }

        } catch (e: Exception) {

            ErrorLogger.logError(e, "MyWisLstAct_Mvk\$123", "moveWishListSupplierToFolderApi")
        }
    }

    fun callAddRemoveProductSupplier(supplierReq: HashMap<String, String>) {
        var accessToken: String? = null

        try {

            if (NetworkUtils.isConnected(this)) {
                accessToken = AppPreferences.getAccessToken(this)
                val jSonReq = "callAddRemoveWishListProductSupApi Req: " + Gson().toJson(supplierReq)
                Log.d("MyWisLstAct_Mvk\$123", jSonReq)

                viewModel?.also { viewModel ->
                    val token: String = accessToken!!
                    // Here emit sends the one returned value, instead of forwarding a LiveData as
                    // the other calls do.
                    var responseLiveData = liveData(Dispatchers.IO) {
                        emit(viewModel.callAddRemoveProductSupplier(token, supplierReq))
                    }
                    responseLiveData.observe(this@MyWishListActivity, WishListActionHandler(this, 2))
                }

            }

        } catch (e: Exception) {
            ErrorLogger.logError(e, "MyWisLstAct_Mvk\$123", "callAddRemoveWishListProductSupApi")

        }

    }

    /**
     * type is only logged and passed to ResponseHandler; the request always sends type "3" with
     * skip 0 and limit 50, so isLoadMore does not change the page requested here.
     */
    fun loadWishListGroups(type: String, sharedType: String, isLoadMore: Boolean) {
        var jSonReq: String
        try {

            // Stored before the connectivity check, so the latest shared type is kept even when
            // offline.
            this.sharedType = sharedType

            jSonReq = "callWishListGroupDataApi type: $type"
            Log.d(
                "MyWisLstAct_Mvk\$123",
                jSonReq
            )

            if (NetworkUtils.isConnected(this)) {

                val skip = "0"
                val limit = "50"

                val reqHashMap: HashMap<String, String> = HashMap<String, String>().apply {
                    this.put("type", "3")
                    this.put("skip", skip)
                    this.put("limit", limit)
                    this.put("shared", sharedType)
                }

                val accessToken: String? = AppPreferences.getAccessToken(this)

                jSonReq = "callWishListGroupDataApi Req: " + Gson().toJson(reqHashMap)
                Log.d("MyWisLstAct_Mvk\$123", jSonReq)

                viewModel?.also { viewModel ->
                    val token: String = accessToken!!
                    var responseLiveData: LiveData<*> = liveData(Dispatchers.IO) {
                        emitSource(viewModel.callWishListGroupData(token, reqHashMap))
                    }
                    responseLiveData.observe(this@MyWishListActivity, ResponseHandler(this, type, isLoadMore, 0))
                }

            }

        } catch (e: Exception) {


            ErrorLogger.logError(e, "MyWisLstAct_Mvk\$123", "callWishListGroupDataApi")
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate, which creates the fragments the system restores; they read it.
        viewModel = ViewModelProvider(this,
            ViewModelFactory(MainRepository(ApiClient.apiService))
        ).get(WishListViewModel::class.java);
        super.onCreate(savedInstanceState)
        try {

            binding = ActivityWishListBinding.inflate(layoutInflater)
            val view = binding.root;
            setContentView(view)


            val bundle = intent.extras

            shareSource = bundle?.getString("share") ?: ""

            // showGroupsFragment reads shareSource, so the extra has to be read first.
            showGroupsFragment()
            observeViewModel()

            binding.ivBack.setOnClickListener { v ->
                finish()
            }

        } catch (e: Exception) {
            ErrorLogger.logError(e, "MyWisLstAct_Mvk\$123", "onCreate")

        }
    }

    fun observeViewModel() {


        // Back presses go through ActivityBackCallback, registered with this activity as lifecycle
        // owner so it is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this@MyWishListActivity,
            ActivityBackCallback(this, 0))

        // Each view-model stream gets its own handler code; these observers are lifecycle-bound
        // and only deliver while the activity is started.
        viewModel?.restoreWishListProductLiveData?.observe(this,WishListActionHandler(this,4))
        viewModel?.removeProductWishListLiveData?.observe(this,WishListActionHandler(this,5))
        viewModel?.addRemoveAllProductSuppliersLiveData?.observe(
            this@MyWishListActivity,
            WishListActionHandler(this@MyWishListActivity, 6)
        )
        viewModel?.createOrModuleProductGroupLiveData?.observe(this,WishListActionHandler(this,7))
        viewModel?.removeProductGroupLiveData?.observe(this,WishListActionHandler(this,8))

    }

    fun moveProductToFolder(reqBody: HashMap<String, String>) {
        var accessToken: String? = null

        try {

            if (NetworkUtils.isConnected(this)) {
                accessToken = AppPreferences.getAccessToken(this)
                val jSonReq = "moveWishListProductToFolder Req: " + Gson().toJson(reqBody)
                Log.d("MyWisLstAct_Mvk\$123", jSonReq)

                viewModel?.also { viewModel ->
                    val token: String = accessToken!!
                    var responseLiveData = liveData(Dispatchers.IO) {
                        emitSource(viewModel.moveWishListProductToFolder(token, reqBody))
                    }
                    responseLiveData.observe(this, WishListActionHandler(this, 9))
                }

            }

        } catch (e: Exception) {
            ErrorLogger.logError(e, "MyWisLstAct_Mvk\$123", "moveWishListProductToFolder")

        }

    }

    /**
     * Worked case: onCreate leaves the groups fragment as entry 1 and opening a group adds entry
     * 2. Back from the group (count 2) pops it, reloads both group lists and resets the title.
     * Back again (count 1) finishes the activity.
     */
    fun navigateBack() {
        val fragManager = supportFragmentManager
        fragManager.findFragmentById(R.id.mywishlistfragmentcontainer)
        Log.d(
            "MyWisLstAct_Mvk\$123",
            "backStackEntryCount:" + fragManager.backStackEntryCount
        )

        if(fragManager.backStackEntryCount > 2) {
            fragManager.popBackStack()
        } else if(fragManager.backStackEntryCount > 1) {
            fragManager.popBackStack()

            // Reload both group lists after popping back to the groups screen
            loadWishListGroups("1", sharedType, false)
            loadWishListGroups("2", sharedType, false)

            binding.tvTitle.text = "My Wishlist"
        } else {
            // shareSource is set in onCreate from the extra, defaulting to "".
            if( "true".equals(shareSource) ) {
                startActivity( Intent(this@MyWishListActivity, HomeActivity::class.java) )
            }
            finish()
        }
    }


    /**
     * actionReq "new" gives creation mode; any other value gives edit mode for productGroup.
     */
    fun showListDialog( actionReq:String, groupIdValue:String, productGroup: ProductGroup?) {

        try {
            groupId = groupIdValue

            Log.d("MyWisLstAct_Mvk\$123",
                "showNewListDialog"
            )


            val headerBinding: ItemCardBinding =
                ItemCardBinding.inflate(LayoutInflater.from(this))

            // If it is new list screen. Otherwise edit list screen.
            val isNewList: Boolean = if("new" == actionReq) (true) else (false)

            val editTextNameListDetail: TextView = headerBinding.detailText as TextView
            val editTextNameList: EditText = headerBinding.headerBinding as EditText
            val editTextNameListDetailParent = headerBinding.rootView as View

            if (isNewList) {

                editTextNameListDetail.text ="New List"
                editTextNameListDetailParent.visibility = View.GONE

                editTextNameList.hint ="Enter Name"
            } else {

                val nameVal:String? = productGroup?.groupName
                // With no group name, the title and hint keep their layout defaults.
                if(nameVal != null) {
                    (headerBinding.titleText as TextView).text = nameVal
                    editTextNameList.hint = "Rename"
                }

                // Only in edit mode is the footer wired to delete the folder through
                // removeWishListFolder.
                editTextNameListDetail.text ="Edit List"
                editTextNameListDetailParent.visibility = View.VISIBLE

                (headerBinding.footerBinding as View).setOnClickListener { v -> viewModel?.removeWishListFolder(this@MyWishListActivity,productGroup) }

            }


            // Kept in the field so the dismiss listeners below, and anything else reading the
            // field, act on the dialog shown last.
            var builder = AlertDialog.Builder(this).setView(headerBinding.cardOne as View)
            dialog = builder.create()
            dialog?.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)

            editTextNameList.addTextChangedListener(WhitespaceTextWatcher(headerBinding, 0))
            // A new observer is registered each time the dialog is shown, with the activity as
            // owner.
            viewModel?.wishlistFolderSharedLiveData?.observe(this, WishListActionHandler(this, 11))

            (headerBinding.imageOne as View).setOnClickListener { v ->
                viewModel?.createWishListFolder(this@MyWishListActivity!!, editTextNameList.text?.toString(),
                    groupId,productGroup);
            }

            editTextNameList.addTextChangedListener(WhitespaceTextWatcher(headerBinding, 1))

            (headerBinding.imageTwo as View).setOnClickListener { v ->
                dialog?.dismiss()
            }

            (headerBinding.cardTwo as View).setOnClickListener { v ->
                dialog?.dismiss()
            }


            // Back presses and outside taps do not close it; within this method only the imageTwo
            // and cardTwo clicks dismiss it.
            dialog?.setCancelable(false)
            dialog?.show()

        } catch (e: Exception) {

            ErrorLogger.logError(e, "MyWisLstAct_Mvk\$123", "showNewListDialog")

        }

    }


    /**
     * Uses add, not replace, so the groups fragment stays underneath and reappears after a pop;
     * the back-stack entry raises the count to 2, which navigateBack relies on.
     */
    fun showProdSuppListFragment(groupPosition: Int, groupId: String, groupNameText: String,
                                 productCount: Int, supplierCount: Int,
                                 permission: String
    ) {
        try {

            val fragManager = supportFragmentManager
            var ft = fragManager.beginTransaction()
            val sharedType = sharedType

            val bundle = Bundle()
            bundle.putInt("position", groupPosition)
            bundle.putString("folderid", groupId)
            bundle.putString("name", groupNameText);
            bundle.putInt("prodCount", productCount);
            bundle.putInt("suppliercount", supplierCount);
            bundle.putString("permission", permission)
            bundle.putString("shared_type", sharedType)

            val myProductListFragment: MyWishListProdsSuppFragment = MyWishListProdsSuppFragment()
            myProductListFragment.setArguments(bundle)

            ft.add(R.id.mywishlistfragmentcontainer, myProductListFragment)
            ft.addToBackStack("MyWishListProdsSuppFragment")
            ft.commit()

        } catch (e: Exception) {
            ErrorLogger.logError(e, "MyWisLstAct_Mvk\$123", "showProdSuppListFragment")


        }

    }

    /**
     * replace plus a back-stack entry makes the groups fragment entry 1, the count at which
     * navigateBack finishes the activity.
     */
    fun showGroupsFragment( ) {
        try {

            val fragManager = supportFragmentManager
            var ft = fragManager.beginTransaction()
            val shareSourceVal = shareSource

            val bundle = Bundle()
            bundle.putString("share",shareSourceVal )

            val myProductListFragment: MyWishListGroupFragment = MyWishListGroupFragment()
            myProductListFragment.setArguments(bundle)

            ft.replace(R.id.mywishlistfragmentcontainer, myProductListFragment)
            ft.addToBackStack("MyWishListGroupsFragment")
            ft.commit()


        } catch (e: Exception) {
            ErrorLogger.logError(e, "MyWisLstAct_Mvk\$123", "showFragment")

        }

    }


    fun showWishUsersGroupDialog(item: ProductGroup) {

        try {

            val user: UserAccount? = AppPreferences.getUser(this)
            val pkIdVal: String? = user?.pkMobileUserID
            val ownerId: String? = item.owner?.id
            // Two nulls compare equal: with no stored user and a group without an owner id, the
            // sheet opens in mode 1.
            val showMoreRestoreDialog: Int = if ( (pkIdVal == ownerId) ) {

                // If user is owner
                1
            } else {

                // If user is not owner
                2
            }

            BottomSheetHolder(this, showMoreRestoreDialog, item).dialog.show()

        } catch (e: Exception) {
            ErrorLogger.logError(e, "MyWisLstAct_Mvk\$123", "showWishUsersGroupDialog")

        }

    }

    /** Moves the products named in map (product_id, from_folder_id, to_folder_id) to another folder. */
    fun moveProduct(map: HashMap<String, Any?>) {
        // Each value is sent as its toString; for example product_id 42 becomes "42", and a null
        // value becomes the string "null".
        val reqBody = HashMap<String, String>()
        for ((key, value) in map) reqBody[key] = value.toString()
        moveProductToFolder(reqBody)
    }
    // ActionClickListener3 (actions 0 and 10) reaches the screen under these names.
    val mViewModel: WishListViewModel?
        get() = viewModel

    /** The add-folder reply goes to the same handler as createWishListFolder's (list created or renamed). */
    fun onAddWishListGroupResult(result: Any?) {
        // The reply reaches the handler synchronously on the calling thread, without going through
        // any LiveData or lifecycle check.
        ObserverWrapper<Any?>(0, WishListActionHandler(this, 0)).onChanged(result)
    }

    /** Removes the chosen sellers from a folder: the add/remove call with the request the sheet built. */
    fun updateWishListItems(request: HashMap<String, String>) = callAddRemoveProductSupplier(request)
}
