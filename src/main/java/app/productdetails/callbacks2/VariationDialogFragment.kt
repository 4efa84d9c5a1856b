/*
 * Shows a bottom sheet in which a buyer picks product variations. onCreate takes the variation
 * list and the product from DataHolder, onCreateView binds the layout by hand, and onViewCreated
 * sets up observers on the activity-scoped ProductDetailsViewModel before the first bind. A pick
 * arrives through onVariationSelectedLiveData and is turned into a comma-joined string of item ids
 * for the current choices. That string is matched against the product's allVarCombinations: a
 * match publishes the product id to the view model and marks the pick in the shared list, while a
 * miss shows a toast.
 */
package app.productdetails.callbacks2

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.RatingPriceAdapter
import app.adapters2.VariationAdapter
import app.auth.BuyerBaseActivity as BaseActivity
import components.RatingBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.loader2.ProductDetailsViewModel
import app.loader2.SelectedVariation
import app.logging.ErrorLogger
import app.model.product.PriceListModel
import app.model.product.ProductFullDetails
import views.ViewFinder as ViewLookup
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.productdetails.Variations
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.storage.MultiLayoutBinding
import com.google.gson.Gson
import data.DataHolder

class VariationDialogFragment :
    BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView, once every required view has been found; because it is lateinit,
     * reading it before then throws.
     */
    lateinit var binding: MultiLayoutBinding

    /**
     * Starts from DataHolder in onCreate and is replaced each time the view model pushes new
     * dialog data; while it is null, the image and price binding are skipped.
     */
    var productDetails: ProductFullDetails? = null
    val viewModel: ProductDetailsViewModel by activityViewModels()
    /**
     * Rows handed to RatingPriceAdapter: either the product's own price list or a single row built
     * from the base price.
     */
    private var priceItems = ArrayList<PriceListModel>()
    /**
     * Filled from DataHolder in onCreate; bindProductDetails assigns it to variations, so from
     * then on both names refer to the same list and selection flags set through one show in the
     * other.
     */
    private var variationsSource = ArrayList<Variations>()
    private var variations = ArrayList<Variations>()

    /**
     * Product id of the combination that matches the current picks; cleared before every search.
     */
    private var selectedProductId = ""
    /**
     * Comma-joined item ids of the current picks, in the order of the variations list rather than
     * in click order.
     */
    private var selectedIdsNew = ""
    private var selectedIdsOld = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Reads the handed-off data before any view exists; a null value keeps the empty list
            // or the null product, and any exception is logged rather than failing the fragment.
            val data = DataHolder.pendingItems
            if (data != null) {
                variationsSource = data
            }
            val filterData = DataHolder.filterCallback
            if (filterData != null) {
                productDetails = filterData
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(ex, "VDialogFrag_Mvk${"$"}123", "onCreate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binds the layout's views by hand and reports the first one that is missing
        val view = inflater.inflate(2131558662, container, false)
        // missingId is moved to each id just before that view is looked up, so the first lookup
        // that returns null falls through the nesting to the throw carrying that id, and the views
        // after it are never checked.
        var missingId = 2131361995
        val confirmButton = ViewLookup.findChildViewById(view, 2131361995) as Button?
        if (confirmButton != null) {
            missingId = 2131362494
            if ((ViewLookup.findChildViewById(view, 2131362494) as ImageView?) != null) {
                missingId = 2131362495
                val closeButton = ViewLookup.findChildViewById(view, 2131362495) as ImageView?
                if (closeButton != null) {
                    missingId = 2131362582
                    val productImage = ViewLookup.findChildViewById(view, 2131362582) as ShapeableImageView?
                    if (productImage != null) {
                        missingId = 2131362665
                        val ratingView = ViewLookup.findChildViewById(view, 2131362665)
                        if (ratingView != null) {
                            val ratingLayout = RatingBinding.bind(ratingView)
                            missingId = 2131363118
                            val priceList = ViewLookup.findChildViewById(view, 2131363118) as RecyclerView?
                            if (priceList != null) {
                                // The inflated root must be a LinearLayout; any other type throws
                                // ClassCastException here instead of the missing-view error.
                                val root = view as LinearLayout
                                missingId = 2131363233
                                // This RelativeLayout, like the ImageView checked right after the
                                // button, is only required to exist; neither is passed to the
                                // binding.
                                if ((ViewLookup.findChildViewById(view, 2131363233) as RelativeLayout?) != null) {
                                    missingId = 2131363644
                                    val titleText = ViewLookup.findChildViewById(view, 2131363644) as TextView?
                                    if (titleText != null) {
                                        binding = MultiLayoutBinding(
                                            root,
                                            confirmButton,
                                            closeButton,
                                            productImage,
                                            ratingLayout,
                                            priceList,
                                            titleText
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Everything is inside one try, so if wiring any listener or observer fails, the error is
        // logged and the later steps, including the first bindProductDetails call, are skipped.
        try {
            (binding.a as Button).setOnClickListener(ActionClickListener(this, 0))

            // Observers are tied to viewLifecycleOwner, so they stop with the dialog's view even
            // though the view model is shared with the activity.
            viewModel.productDetailsDialogDataUpdateLiveData.observe(viewLifecycleOwner) {
                val productDetailsData = it as ProductFullDetails?
                Log.d(
                    "VDialogFrag_Mvk${"$"}123",
                    "Observed: Product Details Data::${
                        Gson().toJson(productDetailsData)
                    }"
                )
                try {
                    // An adapter over the current variations is set first; bindProductDetails then
                    // reassigns variations from variationsSource and installs a fresh adapter, so
                    // the image, prices, list and title for the new data all come from that call.
                    val adapter = VariationAdapter(activity as BaseActivity, variations, null, "main", viewModel, true)
                    (binding.d as RatingBinding).recyclerView.adapter = adapter
                    productDetails = productDetailsData
                    bindProductDetails()
                } catch (ex: Exception) {
                    ErrorLogger.logException(
                        ex,
                        "VDialogFrag_Mvk${"$"}123",
                        "productDetailsDialogDataUpdateLiveData"
                    )
                }
            }


            // Works out the id string the selection would have: the clicked item in its own
            // variation plus the items already flagged selected in every other variation.
            viewModel.onVariationSelectedLiveData.observe(viewLifecycleOwner) {
                val selectedItem = it as SelectedVariation
                try {
                    Log.d(
                        "VDialogFrag_Mvk${"$"}123",
                        "onVariationSelectedLiveData:old:${
                            Gson().toJson(variations)
                        }"
                    )


                    // Check if the variation is selected or not, if selected then update new values in selected Ids
                    selectedIdsOld = ""
                    selectedIdsNew = ""


                    Log.d(
                        "VDialogFrag_Mvk${"$"}123",
                        "Observed:selectedItem:${Gson().toJson(selectedItem)}"
                    )

                    // Example: variation 1 has items 10 and 11 with 11 selected, and variation 2
                    // has items 20 and 21; clicking 21 in variation 2 gives "11" after the first
                    // pass and then "11,21".
                    for (variation in variations) {
                        if (variation.id == selectedItem.variationId) {
                            variation.variation?.let {
                                for (item in it) {
                                    if (item.id == selectedItem.itemId) {
                                        // If the string so far is empty or just "null" (from
                                        // concatenating a null id), the next id replaces it
                                        // instead of being appended after a comma.
                                        if (!TextUtils.isEmpty(selectedIdsNew.trim()) &&
                                            !TextUtils.equals(selectedIdsNew.trim(), "null")
                                        ) {
                                            selectedIdsNew += "," + selectedItem.itemId
                                        } else {
                                            selectedIdsNew = "" + selectedItem.itemId
                                        }
                                    }
                                }
                            }
                            // The clicked variation's old selection flags are skipped, so for that
                            // variation only the clicked item id counts.
                            continue
                        }
                        variation.variation?.let {
                            for (item in it) {
                                if (item.isSelected == true) {
                                    if (!TextUtils.isEmpty(selectedIdsNew.trim()) &&
                                        !TextUtils.equals(selectedIdsNew.trim(), "null")
                                    ) {
                                        selectedIdsNew += "," + item.id
                                    } else {
                                        selectedIdsNew = "" + item.id
                                    }
                                }
                            }
                        }

                    }
                    Log.d("VDialogFrag_Mvk${"$"}123", "selectedIdsOld : $selectedIdsOld")
                    Log.d("VDialogFrag_Mvk${"$"}123", "selectedIdsNew : $selectedIdsNew")
                    // Because selectedIdsOld is cleared above, the lookup runs whenever at least
                    // one id was collected.
                    if (selectedIdsOld != selectedIdsNew) {
                        selectVariation(selectedIdsNew, selectedItem)
                    }
                } catch (ex: Exception) {
                    ErrorLogger.logException(
                        ex,
                        "VDialogFrag_Mvk${"$"}123",
                        "onVariationSelected"
                    )
                }
            }

            bindProductDetails()
        } catch (ex: Exception) {
            ErrorLogger.logException(
                ex,
                "VDialogFrag_Mvk${"$"}123",
                "onViewCreated"
            )
        }

    }

    /**
     * Matches the id string exactly and case-sensitively against each combinationId, counting only
     * combinations whose status is true; if several match, the last one wins. Example: "11,21"
     * against a combination with that id and status true publishes its productId.
     */
    private fun selectVariation(
        selectedIdsNew: String,
        selectedItem: SelectedVariation,
    ) {
        try {
            productDetails?.let {

                // If the product has no allVarCombinations, nothing happens, not even the toast.
                it.allVarCombinations?.let {
                    selectedProductId = ""
                    for (item in it) {
                        if (item.combinationId.equals(selectedIdsNew, false)) {
                            if (item.status == true) {
                                selectedProductId = "" + item.productId
                            }
                        }
                    }
                    Log.d("VDialogFrag_Mvk${"$"}123", "selectedProductId:${selectedProductId}")
                    // An empty id, or the text "null" from a null productId, counts as no match.
                    if (!TextUtils.isEmpty(selectedProductId.trim()) &&
                        !TextUtils.equals(selectedProductId.trim(), "null")
                    ) {
                        // Selection flags change only after a match, so picking an unavailable
                        // combination never moves the selection shown in the list.
                        viewModel.selectedProductIdLiveData.setValue(selectedProductId)
                        markSelectedVariation(selectedItem)
                    } else {
                        Toast.makeText(activity, "Product Not Available", Toast.LENGTH_SHORT).show()
                    }
                }

            }

        } catch (ex: Exception) {
            ErrorLogger.logException(
                ex,
                "VDialogFrag_Mvk${"$"}123",
                "findProductIdFromCombinations"
            )
        }

    }

    /**
     * Makes the clicked item the only selected one within its own variation and leaves other
     * variations' flags alone. Because variations and variationsSource are the same list after
     * binding, the change also shows in variationsSource.
     */
    private fun markSelectedVariation(selectedItem: SelectedVariation) {
        try {
            for (variation in variations) {
                if (variation.id == selectedItem.variationId) {
                    variation.variation?.let {
                        for (item in it) {
                            if (item.id == selectedItem.itemId) {
                                item.isSelected = true
                            } else {
                                item.isSelected = false
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(
                ex,
                "VDialogFrag_Mvk${"$"}123",
                "updateListWithSelectedVariation"
            )
        }

    }

    /**
     * Called only after priceItems has been refilled; a new adapter is built each time because
     * priceItems may now be a different list object.
     */
    private fun setupPriceList() {
        (binding.e as RecyclerView).visibility = View.VISIBLE
        (binding.e as RecyclerView).adapter = RatingPriceAdapter(activity as BaseActivity, priceItems)
    }

    /**
     * Runs on the first view creation and on each product update, reloading the image, rebuilding
     * the price rows and reinstalling the variation adapter, so a repeat call replaces what is
     * shown rather than adding to it.
     */
    private fun bindProductDetails() {
        productDetails?.let {
            it.productDetails?.let {
                // The image is loaded only when the product has one; otherwise the view keeps
                // whatever it already showed.
                it.image?.let {
                    val requestBuilder = (Glide.with(activity as BaseActivity).load(it).centerCrop()
                        .placeholder(R.drawable.ic_product_placeholder) as RequestBuilder<*>)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    requestBuilder.into(binding.c as ShapeableImageView)
                }
            }

        }

        // A null price list hides the price rows, and an empty one falls back to a single row
        // built from the base product.
        productDetails?.priceList?.let {
            if (it.isNotEmpty()) {
                priceItems.clear()
                priceItems = ArrayList<PriceListModel>(it)
                setupPriceList()
            } else {
                // Concatenation turns null parts into the text "null"; with price 250, quantity 5
                // and unitType kg, the row has price "250" and minimum order " 5 kg".
                val base = PriceListModel()
                base.price = "" + productDetails?.productDetails?.price
                base.minimumOrder = " " + productDetails?.productDetails?.quantity + " " +
                    productDetails?.productDetails?.unitType
                priceItems.clear()
                priceItems.add(base)
                setupPriceList()
            }
        } ?: run {
            (binding.e as RecyclerView).visibility = View.GONE
        }

        Log.d("VDialogFrag_Mvk${"$"}123", "showAlertDialog")
        // From here on, variations is the same list object as variationsSource, which is the list
        // markSelectedVariation later changes.
        variations = variationsSource
        (binding.d as RatingBinding).recyclerView.setHasFixedSize(true)
        (binding.d as RatingBinding).recyclerView.layoutManager = LinearLayoutManager(requireContext(), 1, false)
        (binding.d as RatingBinding).recyclerView.adapter =
            VariationAdapter(activity as BaseActivity, variations, null, "main", viewModel, true)
        Log.d("VDialogFrag_Mvk${"$"}123", "variationsList:${variations.size}")

        (binding.f as TextView).text = "Variations"

        (binding.b as ImageView).setOnClickListener(ActionClickListener(this, 1))
    }


}
