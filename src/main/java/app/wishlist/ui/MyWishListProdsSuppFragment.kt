/*
 * Shows one wish-list folder as two tabs, products and suppliers, inside MyWishListActivity, using
 * that activity's view model. onCreate takes the view model and the folder arguments. onCreateView
 * builds the binding only after each required view is found. onViewCreated puts the counts into
 * the tab labels, sends the title to the view model and wires the view-model events, and then
 * setupTabs attaches the pager. Swiping is turned off, so clicking a tab label is how the page
 * changes; each click moves the pager and swaps the selected and unselected styles.
 */
package app.wishlist.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.WishListTabsBinding
import app.loader3.WishListViewModel
import app.logging.ErrorLogger
import app.pager.TabPagerAdapter
import app.productdetails.callbacks.TabPageListener
import views.ViewFinder as ViewLookup
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity

class MyWishListProdsSuppFragment : Fragment() {
    /**
     * Set only when onCreateView succeeds; onViewCreated, its observers and setupTabs all read it,
     * so they depend on onCreateView having run first.
     */
    lateinit var binding: WishListTabsBinding
    /**
     * Taken from the hosting activity rather than created here, so the fragment and activity share
     * it; if the activity's view model is null this stays uninitialised and the first access in
     * onViewCreated throws, which that method's catch logs.
     */
    private lateinit var viewModel: WishListViewModel
    private lateinit var titleStr: String
    private var folderId = "0"
    /**
     * Starting tab index from the arguments; 1 opens on the suppliers tab, any other value leaves
     * products selected.
     */
    var position = 0
    var prodCount = 0
    var supplierCount = 0
    var selectedIds = ""
    var sharedType: String = "0"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MyWishListActivity).viewModel?.let {
            viewModel = it
        }
        // With no arguments, the fields keep their defaults and titleStr stays uninitialised, so
        // onViewCreated fails at the title line and only logs it.
        arguments?.let {
            // The string templates turn a missing key into the text "null", so these fields are
            // always set; getInt returns 0 for a missing key.
            titleStr = "${it.getString("name")}"
            folderId = "${it.getString("folderid")}"
            position = it.getInt("position")
            prodCount = it.getInt("prodCount")
            supplierCount = it.getInt("suppliercount")
            selectedIds = "${it.getString("permission")}"
            sharedType = "${it.getString("shared_type")}"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns this view and the container attaches
        // it.
        val view = inflater.inflate(2131558619, container, false)
        // Every view of the layout must be present; the first missing one is reported
        var missingId = 2131362570
        if (ViewLookup.findChildViewById<ImageView>(view, 2131362570) != null) {
            missingId = 2131362714
            if (ViewLookup.findChildViewById<RelativeLayout>(view, 2131362714) != null) {
                missingId = 2131362771
                if (ViewLookup.findChildViewById<RelativeLayout>(view, 2131362771) != null) {
                    missingId = 2131363053
                    if (ViewLookup.findChildViewById<ProgressBar>(view, 2131363053) != null) {
                        missingId = 2131363873
                        if (ViewLookup.findChildViewById<TextView>(view, 2131363873) != null) {
                            missingId = 2131363955
                            // Only three of the looked-up views go into the binding; the others
                            // are only checked for presence.
                            val tvProducts = ViewLookup.findChildViewById<TextView>(view, 2131363955)
                            if (tvProducts != null) {
                                missingId = 2131364097
                                val tvSuppliers =
                                    ViewLookup.findChildViewById<TextView>(view, 2131364097)
                                if (tvSuppliers != null) {
                                    missingId = 2131364229
                                    val viewPager =
                                        ViewLookup.findChildViewById<ViewPager2>(view, 2131364229)
                                    if (viewPager != null) {
                                        // The cast requires the layout's root view to be a
                                        // RelativeLayout.
                                        val root = view as RelativeLayout
                                        binding = WishListTabsBinding(
                                            root,
                                            tvProducts,
                                            tvSuppliers,
                                            viewPager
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
        // Reached only after a failed lookup; getResourceName turns the numeric ID into a readable
        // name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        Log.d("MyWishProdSuppMvk$123", "onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.d("MyWishProdSuppMvk$123", "onResume")
    }

    override fun onStop() {
        super.onStop()
        Log.d("MyWishProdSuppMvk$123", "onStop")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Observers registered with viewLifecycleOwner are removed when the view is destroyed,
            // not when the fragment is.
            viewModel.productsCount.observe(viewLifecycleOwner) {
            }
            viewModel.companyCount.observe(viewLifecycleOwner) {
            }
            Log.d(
                "MyWishProdSuppMvk$123",
                "onViewCreated------------MyWishListProdsSuppFragment-----------------"
            )
            // Publishes the folder name through the shared view model, so every observer of title
            // receives it.
            viewModel.title.value = titleStr
            // Labels show the counts from the arguments; for example, prodCount 4 gives
            // "Products(4)".
            binding.tvProducts.text = "Products($prodCount)"
            binding.tvSuppliers.text = "Suppliers($supplierCount)"
            // A value of 1 reuses the products label's click handler, so the pager and the tab
            // styles change together; LiveData delivers only once the view lifecycle has started,
            // after setupTabs has attached that handler.
            viewModel.selectProductsEvent.observe(viewLifecycleOwner) {
                if (it == 1) {
                    binding.tvProducts.performClick()
                }
            }
            // A value of 1 resets only the label text; the pager content is not touched here.
            viewModel.clearProductsEvent.observe(viewLifecycleOwner) {
                if (it == 1) {
                    binding.tvProducts.text = "Products(0)"
                }
            }
            setupTabs()
        } catch (ex: java.lang.Exception) {
            ErrorLogger.logException(ex, "MyWishProdSuppMvk$123", "onViewCreated")
        }


    }

    /**
     * Attaches the pager adapter, styles the products tab as selected, and makes each tab label
     * switch the page and its own style; the initial position is applied last.
     */
    private fun setupTabs() {
        try {
            val pagerAdapter =
                TabPagerAdapter(this)
            // Page 0 is the one the products label selects, and page 1 the one the suppliers label
            // selects.
            binding.viewPager.adapter = pagerAdapter

            // Disable swipe
            binding.viewPager.isUserInputEnabled = false
            binding.viewPager.registerOnPageChangeCallback(TabPageListener(this, 3))
            // The initial styling matches page 0, with products selected, before any click.
            binding.tvProducts.setBackgroundResource(R.drawable.tab_bg_selected)
            binding.tvSuppliers.setBackgroundResource(R.drawable.tab_bg_unselected)
            binding.tvProducts.setTextColor(
                (activity as MyWishListActivity).getResources()
                    .getColor(R.color.white, null)
            )
            binding.tvSuppliers.setTextColor(
                (activity as MyWishListActivity).getResources()
                    .getColor(R.color.textColorPrimary, null)
            )

            // Swipe input is switched on only while the page changes and off again at once, so the
            // user still cannot swipe between tabs; the move is animated.
            binding.tvProducts.setOnClickListener(View.OnClickListener {
                binding.viewPager.isUserInputEnabled = true
                binding.viewPager.setCurrentItem(0, true)
                binding.viewPager.isUserInputEnabled = false
                binding.tvProducts.setBackgroundResource(R.drawable.tab_bg_selected)
                binding.tvSuppliers.setBackgroundResource(R.drawable.tab_bg_unselected)
                binding.tvProducts.setTextColor(
                    (requireActivity() as MyWishListActivity).getResources()
                        .getColor(R.color.white, null)
                )
                binding.tvSuppliers.setTextColor(
                    (requireActivity() as MyWishListActivity).getResources()
                        .getColor(R.color.textColorPrimary, null)
                )

            })
            binding.tvSuppliers.setOnClickListener(View.OnClickListener {
                binding.viewPager.isUserInputEnabled = true
                binding.viewPager.setCurrentItem(1, true)
                binding.viewPager.isUserInputEnabled = false
                binding.tvProducts.setBackgroundResource(R.drawable.tab_bg_unselected)
                binding.tvSuppliers.setBackgroundResource(R.drawable.tab_bg_selected)
                binding.tvSuppliers.setTextColor(
                    (requireActivity() as MyWishListActivity).getResources()
                        .getColor(R.color.white, null)
                )
                binding.tvProducts.setTextColor(
                    (requireActivity() as MyWishListActivity).getResources()
                        .getColor(R.color.textColorPrimary, null)
                )
            })

            // Runs after both listeners are attached, so performClick reaches the suppliers
            // handler and applies its page and styling.
            if (position == 1) {
                binding.tvSuppliers.performClick()
            }
            Log.d("MyWishProdSuppMvk$123", "onTabSelected:$position")
        } catch (ex: java.lang.Exception) {
            ErrorLogger.logException(ex, "MyWishProdSuppMvk$123", "binding.tabs")
        }
    }


}
