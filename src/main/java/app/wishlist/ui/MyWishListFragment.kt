/*
 * Shows the contents of one wishlist folder, either products (listType 0) or suppliers (any other
 * listType), picked by the listType argument that each lifecycle method checks. onCreate takes the
 * hosting activity's shared view model, clears the matching selection, and copies the folder name,
 * id, permission and shared type from the arguments. onCreateView inflates the matching layout and
 * builds the binding from looked-up views; onViewCreated then registers the details launcher,
 * wires click listeners, observes the view model and starts the first load. Each load posts
 * folder_id with skip 0 and limit 50 through a LiveData run on the IO dispatcher and observed
 * against the view's lifecycle.
 */
package app.wishlist.ui

import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import app.adapters3.SelectGroupDialog
import app.common.FolderRepository
import views.ViewFinder as ViewUtils
import app.feedback.FunctionObserver
import recycler.BaseRecyclerAdapter
import app.loader3.ItemLoadContinuation
import app.loader3.RecordLoadContinuation
import app.loader3.WishListViewModel
import app.logging.ErrorLogger
import app.models.ProductGroup
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.network.NetworkUtils
import app.network.callbacks.ApiResponseHandler
import app.listeners2.CallbackDispatcher
import productbinding.WishProductsBinding as ItemCardBinding
import supplierbinding.WishSuppliersBinding as WishListGroupBinding
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap

class MyWishListFragment: Fragment {

    // 0 = products wishlist, any other value = suppliers wishlist; kept in the arguments, so the
    // fragment the system recreates keeps it
    val listType: Int get() = requireArguments().getInt("listType")

    /**
     * The hosting MyWishListActivity's view model, shared with the activity. It must be assigned
     * in onCreate before any load, observe or title call, or lateinit access throws; the supplier
     * branch assigns it only when the activity's model is non-null.
     */
    lateinit var viewModel : WishListViewModel

    /**
     * Holds an ItemCardBinding when listType is 0 and a WishListGroupBinding otherwise; every user
     * casts it by listType, so a cast that does not match listType throws ClassCastException.
     */
    lateinit var binding: Any
    // The list's adapter: the products adapter (listType 0) or the suppliers adapter.
    var callback: RecyclerView.Adapter<*>? = null

    /**
     * Filled in the products branch of onCreate. Because it is built as "" + value, a missing
     * argument becomes the four-letter text "null", not an empty string.
     */
    lateinit var permission : String

    /**
     * Filled in the supplier branch of onCreate, and also read and written through toFolderId
     * below, so both names share one value.
     */
    lateinit var supplierPermission : String

    // Opens a product's or supplier's details; the result reports what was removed there.
    var moveFolderLauncher: ActivityResultLauncher<Intent>? = null


    /**
     * Shown as the screen title through viewModel.title.
     */
    lateinit var folderName:String
    /**
     * Sent as folder_id on every load and compared against each group id to leave the current
     * folder out of the move dialog.
     */
    lateinit var folderId:String


    /**
     * Setting arguments here replaces any earlier bundle, so a caller adding folderName, folderId
     * or the other keys must put them into this same bundle; replacing it would drop listType, and
     * getInt would then return 0.
     */
    constructor(listType: Int) : super() {
        arguments = Bundle().apply { putInt("listType", listType) }
    }

    // The system's constructor when it recreates the fragment; listType comes back with the arguments.
    constructor() : super()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both branches call super.onCreate first, so child fragments such as a recreated move
        // dialog are already restored when the loop at the end runs.
        when (listType) {
            0 -> {
                super.onCreate(savedInstanceState)
                // The !! throws if the activity has no view model yet; the supplier branch below
                // checks for null instead.
                viewModel = (activity as MyWishListActivity).viewModel!!
                viewModel?.clearSelectedList()

                val arguments = getArguments()
                if (arguments != null) {
                    // Example: with no folderName argument, "" + null gives "null" and that text
                    // becomes the title.
                    folderName = "" + arguments.getString("folderName")
                    folderId = "" + arguments.getString("folderId")
                    permission = "" + arguments.getString("permission")
                    sharedType = "" + arguments.getString("shared_type")
                    // setValue must run on the main thread, which onCreate does.
                    viewModel.title.setValue(folderName)
                }
            }
            else -> {
                super.onCreate(savedInstanceState)
                val activityViewModel = (activity as MyWishListActivity).viewModel
                if (activityViewModel != null) {
                    viewModel = activityViewModel
                    // Clears only the supplier selection; the product selection is left as it is.
                    activityViewModel.clearSelectedListSupp()
                }

                val arguments = getArguments()
                if (arguments != null) {
                    folderName = "" + arguments.getString("folderName")
                    folderId = "" + arguments.getString("folderId")
                    supplierPermission = "" + arguments.getString("permisssion")
                    viewModel.title.setValue(folderName)
                    // The same "shared_type" key fills supplierSharedType here and sharedType in
                    // the products branch, so each listType fills only its own field.
                    supplierSharedType = "" + arguments.getString("shared_type")
                }
            }
        }
        // A move dialog the system recreated gets the callback this list gives it in its tap handlers.
        childFragmentManager.fragments.filterIsInstance<SelectGroupDialog>().forEach {
            // Products get app.feedback.ApiResponseHandler kind 22; suppliers get WishCallback
            // with number 6, the same callback showMoveToFolderDialog passes when it first opens
            // the dialog.
            it.onSelect = if (listType == 0) app.feedback.ApiResponseHandler(this, 22)::invoke else WishCallback(this, 6)
        }
    }

      override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Returns only after every required view was found; otherwise it falls through to the
            // throw that names the missing id.
            when (listType) {
                0 -> {
                    // attachToRoot is false because the fragment manager attaches the returned
                    // view itself.
                    val view = inflater.inflate(R.layout.my_wish_list_prods_fragment, container, false)
                    // Id of the view being looked up, reported if it is missing
                    var missingId = 2131362052
                    // The labelled run lets any failed lookup leave the block at once; missingId
                    // is updated before each lookup, so the throw below names exactly the view
                    // that was not found.
                    run lookup@{
                        val checkBox = ViewUtils.findChildViewById(view, 2131362052) as MaterialCheckBox? ?: return@lookup
                        missingId = 2131362570
                        // This view and the ones checked with == null are only required to exist;
                        // they are not stored in the binding.
                        if (ViewUtils.findChildViewById(view, 2131362570) as ImageView? == null) return@lookup
                        missingId = 2131362718
                        if (ViewUtils.findChildViewById(view, 2131362718) as LinearLayout? == null) return@lookup
                        missingId = 2131362771
                        val contentLayout = ViewUtils.findChildViewById(view, 2131362771) as RelativeLayout? ?: return@lookup
                        missingId = 2131363053
                        if (ViewUtils.findChildViewById(view, 2131363053) as ProgressBar? == null) return@lookup
                        missingId = 2131363124
                        val recyclerView = ViewUtils.findChildViewById(view, 2131363124) as RecyclerView? ?: return@lookup
                        missingId = 2131363231
                        val bulkLayout = ViewUtils.findChildViewById(view, 2131363231) as LinearLayout? ?: return@lookup
                        missingId = 2131363686
                        val titleText = ViewUtils.findChildViewById(view, 2131363686) as TextView? ?: return@lookup
                        missingId = 2131363701
                        val headerText = ViewUtils.findChildViewById(view, 2131363701) as TextView? ?: return@lookup
                        missingId = 2131363713
                        val imageOneText = ViewUtils.findChildViewById(view, 2131363713) as TextView? ?: return@lookup
                        missingId = 2131363856
                        val imageTwoText = ViewUtils.findChildViewById(view, 2131363856) as TextView? ?: return@lookup
                        missingId = 2131363873
                        val infoText = ViewUtils.findChildViewById(view, 2131363873) as TextView? ?: return@lookup
                        missingId = 2131364032
                        val subtitleText = ViewUtils.findChildViewById(view, 2131364032) as TextView? ?: return@lookup
                        // The layout's root must be a RelativeLayout, or this cast throws.
                        val root = view as RelativeLayout
                        val itemBinding = ItemCardBinding()
                        itemBinding.cardOne = checkBox
                        itemBinding.contentLayout = contentLayout
                        itemBinding.recyclerView = recyclerView
                        itemBinding.cardTwo = bulkLayout
                        itemBinding.titleText = titleText
                        itemBinding.headerBinding = headerText
                        itemBinding.imageOne = imageOneText
                        itemBinding.imageTwo = imageTwoText
                        itemBinding.infoText = infoText
                        itemBinding.subtitleText = subtitleText
                        // binding must be set before returning, since onViewCreated reads it
                        // straight away.
                        binding = itemBinding
                        return root
                    }
                    // Reached only when one lookup returned null; getResourceName turns the id
                    // into its resource name for the message.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                else -> {
                    // The supplier layout needs the same views as the products one except the
                    // list, which has a different id.
                    val view = inflater.inflate(R.layout.my_wish_list_supp_fragment, container, false)
                    // Id of the view being looked up, reported if it is missing
                    var missingId = 2131362052
                    run lookup@{
                        val checkBox = ViewUtils.findChildViewById(view, 2131362052) as MaterialCheckBox? ?: return@lookup
                        missingId = 2131362570
                        if (ViewUtils.findChildViewById(view, 2131362570) as ImageView? == null) return@lookup
                        missingId = 2131362718
                        if (ViewUtils.findChildViewById(view, 2131362718) as LinearLayout? == null) return@lookup
                        missingId = 2131362771
                        val contentLayout = ViewUtils.findChildViewById(view, 2131362771) as RelativeLayout? ?: return@lookup
                        missingId = 2131363053
                        if (ViewUtils.findChildViewById(view, 2131363053) as ProgressBar? == null) return@lookup
                        missingId = 2131363149
                        val recyclerView = ViewUtils.findChildViewById(view, 2131363149) as RecyclerView? ?: return@lookup
                        missingId = 2131363231
                        val bulkLayout = ViewUtils.findChildViewById(view, 2131363231) as LinearLayout? ?: return@lookup
                        missingId = 2131363686
                        val titleText = ViewUtils.findChildViewById(view, 2131363686) as TextView? ?: return@lookup
                        missingId = 2131363701
                        val headerText = ViewUtils.findChildViewById(view, 2131363701) as TextView? ?: return@lookup
                        missingId = 2131363713
                        // Required to exist, but not passed to the supplier binding.
                        if (ViewUtils.findChildViewById(view, 2131363713) as TextView? == null) return@lookup
                        missingId = 2131363856
                        val imageTwoText = ViewUtils.findChildViewById(view, 2131363856) as TextView? ?: return@lookup
                        missingId = 2131363873
                        val infoText = ViewUtils.findChildViewById(view, 2131363873) as TextView? ?: return@lookup
                        missingId = 2131364032
                        val subtitleText = ViewUtils.findChildViewById(view, 2131364032) as TextView? ?: return@lookup
                        val root = view as RelativeLayout
                        // Arguments are positional, so their order must match the binding's
                        // constructor.
                        binding = WishListGroupBinding(
                            root,
                            checkBox,
                            contentLayout,
                            recyclerView,
                            bulkLayout,
                            titleText,
                            headerText,
                            imageTwoText,
                            infoText,
                            subtitleText
                        )
                        return root
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
            }
        }

      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
          when (listType) {
              0 -> {
                  // Any exception is logged and the steps after the failing one are skipped, so
                  // listeners, observers or the first load may then be missing.
                  try {
                      (binding as ItemCardBinding).apply {
                          // Only the exact value "1" hides the subtitle; any other value,
                          // including "null" from a missing argument, shows it.
                          if(sharedType == "1"){
                              subtitleText.visibility = View.GONE
                          }else{
                              subtitleText.visibility = View.VISIBLE
                          }
                      }
                      // Activity result registration must happen before the fragment is STARTED.
                      // onViewCreated runs before onStart, so this order holds.
                      // CallbackDispatcher takes any result type, so it is handed the ActivityResult here.
                      val resultHandler = CallbackDispatcher(this, 29)
                      moveFolderLauncher = registerForActivityResult(StartActivityForResult()) { result: ActivityResult -> resultHandler.onActivityResult(result) }
                      Log.d("MyWishProds_Mvk\$123","onViewCreated--------------MyWishListProdsFragment----------")
                      bindClickListeners()
                      observeViewModel()
                      // The first load passes loading as true.
                      fetchWishListProductsListApi(folderId, true)
                  } catch (e: Exception) {
                      ErrorLogger.logError(e, "MyWishProds_Mvk$123", "onViewCreated")
                  }
              }
              else -> {
                  try {
                      Log.d("MyWishSupp_Mvk\$123","onViewCreated")
                      (binding as WishListGroupBinding).apply {
                          // Same rule as the products branch: "1" hides actionOneText, any other
                          // value shows it.
                          if(supplierSharedType == "1"){
                              actionOneText.visibility = View.GONE
                          }else{
                              actionOneText.visibility = View.VISIBLE
                          }
                      }
                      // The supplier list hands its results to WishResultCallback with number 0
                      // instead of a CallbackDispatcher.
                      moveFolderLauncher = registerForActivityResult(StartActivityForResult(), WishResultCallback(this, 0))
                      bindClickListeners()
                      observeViewModel()
                      fetchWishListSuppliersListApi(folderId, true)
                  } catch (e: Exception) {
                      ErrorLogger.logError(e, "MyWishSupp_Mvk$123", "onViewCreated")
                  }
              }
          }
      }

    fun fetchWishListProductsListApi(folderId2: String, loading: Boolean) {
        try {
            Log.d("MyWishProds_Mvk\$123","fetchWishListProductsListApi:loading:"+loading+",folderId:"+folderId2)
            // Without a network nothing is requested and no message is shown, so the list keeps
            // whatever it showed before.
            if (NetworkUtils.isNetworkAvailable(activity as MyWishListActivity)) {
                val values = HashMap<String, String>()
                values["folder_id"] = folderId2
                // Always the first page: skip 0 and at most 50 rows per request.
                values["skip"] = "0"
                values["limit"] = "50"

                // A null token makes the !! below throw; the catch at the end only logs it.
                val token = AppPreferences.getAccessToken(activity as MyWishListActivity)
                Log.d("MyWishProds_Mvk\$123", "callWishListProductsListApi Req: ${Gson().toJson(values)}")
                // The observer uses the fragment's view as lifecycle owner, so it is removed
                // when the view is destroyed.
                liveData(
                    Dispatchers.IO,
                    block = ItemLoadContinuation(viewModel, token!!, values, null)
                ).observe(
                    viewLifecycleOwner,
                    FunctionObserver(ApiResponseHandler(this, loading, 7), 18)
                )
            }
        } catch (e: Exception) {
            // Any exception from the network check, token or request setup ends here and is only
            // logged.
            ErrorLogger.logError(e, "MyWishProds_Mvk$123", "callWishListProductsListApi:Exception2")
        }
    }

//----supplier related methods
    fun fetchWishListSuppliersListApi(folderId2: String, loading: Boolean) {
        try {
            Log.d("MyWishSupp_Mvk\$123","fetchWishListSuppliersListApi:loading:"+loading+",folderId:"+folderId2)
            if (NetworkUtils.isNetworkAvailable(activity as MyWishListActivity)) {
                val values = HashMap<String, String>()
                values["folder_id"] = folderId2
                values["skip"] = "0"
                values["limit"] = "50"

                val token = AppPreferences.getAccessToken(activity as MyWishListActivity)
                Log.d("MyWishSupp_Mvk\$123", "fetchWishListSuppliersListApi Req: ${Gson().toJson(values)}")
                liveData(
                    Dispatchers.IO,
                    block = RecordLoadContinuation(viewModel, token!!, values, null)
                ).observe(
                    viewLifecycleOwner,
                    CallbackWrapper(5, ApiResponseHandler(this, loading, 8))
                )
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, "MyWishSupp_Mvk$123", "fetchWishListSuppliersListApi:Exception2")
        }
    }

    fun bindClickListeners() {
        when (listType) {
            // Product Wishlist
            0 -> {
                try {
                    (binding as ItemCardBinding).apply {
                        // Each listener gets the fragment and its own number; title uses 3, header
                        // 4, imageTwo 0, subtitle 1, imageOne 2, and the check box a
                        // CheckedChangeListener with 0.
                        titleText.setOnClickListener(WishActionClickListener(this@MyWishListFragment!!, 3))
                        cardOne.setOnCheckedChangeListener(CheckedChangeListener(this@MyWishListFragment!!,0))
                        headerBinding.setOnClickListener(WishActionClickListener(this@MyWishListFragment!!, 4))
                        imageTwo.setOnClickListener(WishActionClickListener(this@MyWishListFragment!!, 0))
                        subtitleText.setOnClickListener(WishActionClickListener(this@MyWishListFragment!!, 1))
                        imageOne.setOnClickListener(WishActionClickListener(this@MyWishListFragment!!, 2))
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "MyWishProds_Mvk$123", "Exception")
                }
            }
            //Supplier Wishlist
            else -> {
                (binding as WishListGroupBinding).apply {
                    // WishClickListener numbers 0 to 3 tell the four supplier buttons apart; the
                    // check box uses CheckedChangeListener 1.
                    selectAllText.setOnClickListener(WishClickListener(this@MyWishListFragment!!, 0))
                    selectAllCheckBox.setOnCheckedChangeListener(CheckedChangeListener(this@MyWishListFragment!!, 1))
                    actionOneText.setOnClickListener(WishClickListener(this@MyWishListFragment!!, 1))
                    shareText.setOnClickListener(WishClickListener(this@MyWishListFragment!!, 2))
                    actionThreeText.setOnClickListener(WishClickListener(this@MyWishListFragment!!, 3))
                }
            }
        }
    }

    /**
     * Must run after onCreateView, because viewLifecycleOwner throws before a view exists. All
     * streams are tied to the view and stop with it.
     */
    fun observeViewModel() {
        when (listType) {
            //Products Wishlist
            0 -> {
                // The six product streams get WishObserver numbers 0 to 5; the number is the only
                // thing that tells these observer instances apart.
                viewModel.productRefreshLiveData.observe(viewLifecycleOwner,
                    WishObserver(
                        this!!,
                        0
                    )
                )
                viewModel.updateWishProductData.observe(viewLifecycleOwner,
                    WishObserver(
                        this!!,
                        1
                    )
                )
                // The !! throws if the view model has no selection LiveData, which stops the
                // remaining product observers from being added.
                viewModel.selectedListLiveData!!.observe(viewLifecycleOwner,
                    WishObserver(
                        this!!,
                        2
                    )
                )
                viewModel.itemRemovedLiveData.observe(viewLifecycleOwner,
                    WishObserver(
                        this!!,
                        3
                    )
                )
                viewModel.selectedAllProductsLiveData.observe(viewLifecycleOwner,
                    WishObserver(
                        this!!,
                        4
                    )
                )
                viewModel.productsList.observe(viewLifecycleOwner, WishObserver(this!!, 5))
            }

            //Suppliers Wishlist
            else -> {
                // The six supplier streams get WishCallback numbers 0 to 5, each wrapped in
                // CallbackWrapper kind 5; number 6 is the one the move dialog gets.
                viewModel.companyList.observe(viewLifecycleOwner,
                    CallbackWrapper(
                        5,
                        WishCallback(this!!, 0)
                    )
                )

                viewModel.updateWishSupplierData.observe(viewLifecycleOwner,
                    CallbackWrapper(
                        5,
                        WishCallback(this!!, 1)
                    )
                )

                // The !! throws if the supplier selection LiveData is null, so the later supplier
                // streams are then not observed.
                viewModel.selectedSuppLiveData!!.observe(viewLifecycleOwner,
                    CallbackWrapper(
                        5,
                        WishCallback(this!!, 2)
                    )
                )

                viewModel.selectAllSupp.observe(viewLifecycleOwner,
                    CallbackWrapper(
                        5,
                        WishCallback(this!!, 3)
                    )
                )

                viewModel.allSelected.observe(viewLifecycleOwner,
                    CallbackWrapper(
                        5,
                        WishCallback(this!!, 4)
                    )
                )

                viewModel.supplierRefreshLiveData.observe(viewLifecycleOwner,
                    CallbackWrapper(
                        5,
                        WishCallback(this!!, 5)
                    )
                )
            }
        }
    }

      fun showProductBulkOptions(showButtons: Boolean) {
          // Showing reveals cardTwo and reveals headerBinding only when supplierSharedType is
          // non-empty; hiding always hides both.
          Log.d("MyWishProds_Mvk\$123","showBulkOptionViews:${showButtons}")
          (binding as ItemCardBinding).apply {
              if (showButtons) {
                  cardTwo.visibility = View.VISIBLE
                  if(supplierSharedType.isNotEmpty()){
                      headerBinding.visibility = View.VISIBLE
                  }
              } else {
                  cardTwo.visibility = View.GONE
                  headerBinding.visibility = View.GONE
              }
          }
      }

       var isSelectionActive = false

       // The products picked for an enquiry, rebuilt from items on each tap.
       var selectedItems: ArrayList<ProductListNewModel> = ArrayList()

       var isFolderLoaded: Boolean = false

       var isAllSelected: Boolean = false

       // The loaded list: ProductListNewModel rows (listType 0) or FavCompanyListData rows.
       var items: ArrayList<*>? = null

       // The suppliers picked for an enquiry.
       val selectedCompanies: ArrayList<FavCompanyListData> = ArrayList()

       /**
        * Filled from "shared_type" in the products branch. It is also written through
        * selectedIdsListSupp, so setting either name changes both, and showMoveToFolderDialog,
        * showSupplierBulkOptions and refreshList test it for emptiness.
        */
       lateinit var sharedType: String

       /**
        * Filled from "shared_type" in the supplier branch and read through productId.
        */
       lateinit var supplierSharedType: String

       /**
        * Showing reveals the bulk options and reveals shareText only when sharedType is non-empty;
        * hiding always hides both.
        */
       fun showSupplierBulkOptions(showButtons: Boolean) {
           (binding as WishListGroupBinding).apply {
               if (showButtons) {
                   bulkOptionsLayout.visibility = View.VISIBLE
                   if(sharedType.isNotEmpty()){
                       shareText.visibility = View.VISIBLE
                   }
               } else {
                   bulkOptionsLayout.visibility = View.GONE
                   shareText.visibility = View.GONE
               }
           }
       }

    fun showMoveToFolderDialog() {
        Log.d("MyWishSupp_Mvk\$123","showMoveToFolderDialog")
        // Needs a non-empty sharedType; otherwise it only shows the select-an-item toast.
        if (sharedType.isNotEmpty()) {

            var folderList = FolderRepository.getFolders()
            val otherFolders: ArrayList<ProductGroup> = ArrayList()


            // Offer every folder except the current one; keep the full list if filtering fails
            try {
                for (f in folderList) {
                    // Example: with groups A, B and C and folderId equal to B's id, otherFolders
                    // is A and C. A null entry makes f!! throw, and the catch then keeps
                    // folderList unfiltered.
                    if (!(f!!.getGroupId()==folderId)) {
                        otherFolders.add(f)
                    }
                }
                folderList = otherFolders
            } catch (e: Exception) {
                // The caught exception is not passed on; only the tag and the text are logged.
                ErrorLogger.logError(null, "MyWishSupp_Mvk$123", "Exception")
            }
            // An empty list after filtering, such as when the current folder is the only one,
            // shows the create-a-list toast instead of the dialog.
            if (folderList.size > 0) {
                Log.d("MyWishSupp_Mvk\$123","showing group size:${folderList.size}")
                val dialog: SelectGroupDialog = SelectGroupDialog(
                    folderId,
                    folderList,
                    WishCallback(this, 6)
                )
                val dialogTag = dialog.tag
                dialog.show(childFragmentManager, dialogTag)
            } else {
                Toast.makeText(
                    (activity as MyWishListActivity),
                    "Please create a list first",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                (activity as MyWishListActivity),
                "Please select at least one item",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // A move picked in the group dialog (app.feedback kind 22): the target folder is kept where
    // the move button reads it, the selected product ids and the current folder as they are.
    var toFolderId: String
        get() = supplierPermission
        set(value) { supplierPermission = value }
    /**
     * Reads supplierSharedType, so it throws while that lateinit field is unset.
     */
    val productId: String get() = supplierSharedType
    /**
     * Always the folder this fragment was opened with.
     */
    val fromFolderId: String get() = folderId
    /** The list's adapter under the name the result callback reads. */
    var adapter: RecyclerView.Adapter<*>?
        get() = callback
        set(value) { callback = value }

    /** The supplier ids picked in the seller sheet (ActionClickListener3, action 8), kept with the shared selection. */
    var selectedIdsListSupp: String
        get() = sharedType
        set(value) { sharedType = value }

    /** Redraws the supplier list and its bulk options after the selection changed. */
    fun refreshList() {
        // Shows the bulk options while sharedType is non-empty and hides them once it is empty;
        // notifyDataSetChanged redraws every row and does nothing when no adapter is set.
        showSupplierBulkOptions(sharedType.isNotEmpty())
        callback?.notifyDataSetChanged()
    }
}
