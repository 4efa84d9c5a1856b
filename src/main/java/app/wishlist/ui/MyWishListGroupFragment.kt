package app.wishlist.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.loader3.WishListViewModel
import app.logging.ErrorLogger
import app.models.ProductGroup
import app.network.callbacks.TabSelectListener
import app.listeners.WishListActionHandler
import app.ui.adapter.MultiTypeAdapter
import app.ui.binding.WishListGroupsBinding
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity

private const val TAG = "MyWishLstGrp_Mvk\$123"

/**
 * The wishlist's groups: a Products and a Suppliers tab over the own lists ("Your lists",
 * groupId "0") or the lists shared with the user (groupId "1"). The groups are loaded by the host
 * MyWishListActivity into its view model; WishListObserver shows them, GroupViewClickHandler opens
 * a group's menu and TabSelectListener kind 6 reloads on a tab change.
 */
class MyWishListGroupFragment : Fragment() {
    lateinit var binding: WishListGroupsBinding
    lateinit var viewModel: WishListViewModel

    // 0 = Products tab, 1 = Suppliers tab
    @JvmField
    var selectedTab: Int = 0

    // "0" = own lists, "1" = lists shared with this user; sent as the groups request's "shared"
    @JvmField
    var groupId: String = "0"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WishListGroupsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The groups live in the host's view model, which MyWishListActivity loads.
            viewModel = (activity as MyWishListActivity).viewModel!!
            binding.rvProducts.layoutManager = LinearLayoutManager(requireContext())
            binding.rvSuppliers.layoutManager = LinearLayoutManager(requireContext())
            binding.tvNewList.setOnClickListener(TabClickListener(this, 0))
            binding.tvYourList.setOnClickListener(TabClickListener(this, 1))
            binding.tvSharedList.setOnClickListener(TabClickListener(this, 2))
            binding.tabLayout.addOnTabSelectedListener(TabSelectListener(this, 6))
            viewModel.productCountLiveData.observe(viewLifecycleOwner, WishListObserver(this, 0))
            viewModel.supplierCountLiveData.observe(viewLifecycleOwner, WishListObserver(this, 1))
            viewModel.hideProgress.observe(viewLifecycleOwner, WishListObserver(this, 2))
            viewModel.showProgress.observe(viewLifecycleOwner, WishListObserver(this, 3))
            viewModel.primaryGroupList.observe(viewLifecycleOwner, WishListObserver(this, 4))
            viewModel.secondaryGroupList.observe(viewLifecycleOwner, WishListObserver(this, 5))
            // A user removed from a group's users sheet (ApiResponseHandler 0): the groups reload, as after other group changes.
            viewModel.wishListUpdated.observe(viewLifecycleOwner, WishListActionHandler(activity as MyWishListActivity, 4))
            // An invitation link opens the lists shared with the user; otherwise the own lists.
            if (arguments?.getString("share").isNullOrEmpty()) {
                binding.tvYourList.performClick()
            } else {
                binding.tvSharedList.performClick()
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onViewCreated")
        }
    }

    /** Rebuilds the two tabs, keeping the selected one, and loads its groups. */
    fun setupTabs() {
        val tabs = binding.tabLayout
        tabs.removeAllTabs()
        tabs.addTab(tabs.newTab().setText("Products"), selectedTab == 0)
        tabs.addTab(tabs.newTab().setText("Suppliers"), selectedTab == 1)
        // addTab(select = true) selects without calling the listener when it is the first tab,
        // so the load is asked for here.
        val type = if (selectedTab == 0) "1" else "2"
        viewModel.groupType.value = type
        (activity as MyWishListActivity).loadWishListGroups(type, groupId, true)
    }

    fun setTabTitleWithCount(position: Int, count: Int, title: String) {
        binding.tabLayout.getTabAt(position)?.text = "$title ($count)"
    }

    fun showProductList() {
        binding.progressBar.visibility = View.GONE
        binding.tvMessage.visibility = View.GONE
        binding.rvSuppliers.visibility = View.GONE
        binding.rvProducts.visibility = View.VISIBLE
    }

    fun showSupplierList() {
        binding.progressBar.visibility = View.GONE
        binding.tvMessage.visibility = View.GONE
        binding.rvProducts.visibility = View.GONE
        binding.rvSuppliers.visibility = View.VISIBLE
    }

    fun showEmptyState() {
        binding.progressBar.visibility = View.GONE
        binding.rvProducts.visibility = View.GONE
        binding.rvSuppliers.visibility = View.GONE
        binding.tvMessage.visibility = View.VISIBLE
    }

    fun setupProductRecyclerView(groups: ArrayList<ProductGroup>) {
        Log.d(TAG, "setupProductRecyclerView:${groups.size}")
        val menu = GroupViewClickHandler(this, 0)
        // A row tap (WishListGroupClickListener kind 0) runs the second callback: it opens the group.
        binding.rvProducts.adapter = MultiTypeAdapter(
            "product", groups,
            { group, _ -> WishListObserver(this, 6).invoke(group) },
            { group -> WishListObserver(this, 7).invoke(group) },
            { group -> menu.invoke(group, binding.rvProducts.findViewWithTag(group) ?: binding.rvProducts) }
        )
    }

    fun setupSupplierRecyclerView(groups: ArrayList<ProductGroup>) {
        Log.d(TAG, "setupSupplierRecyclerView:${groups.size}")
        val menu = GroupViewClickHandler(this, 1)
        binding.rvSuppliers.adapter = MultiTypeAdapter(
            "supplier", groups,
            { group, _ -> WishListObserver(this, 8).invoke(group) },
            { group -> WishListObserver(this, 9).invoke(group) },
            { group -> menu.invoke(group, binding.rvSuppliers.findViewWithTag(group) ?: binding.rvSuppliers) }
        )
    }

    /** Own lists: 0 shares the list, 1 renames it (PopupMenuItemClickListener). */
    fun showShareEditMenu(anchor: View, group: ProductGroup, type: String) {
        val popup = PopupMenu(requireContext(), anchor)
        popup.menu.add(0, 0, 0, "Share")
        popup.menu.add(0, 1, 1, "Edit")
        popup.setOnMenuItemClickListener(PopupMenuItemClickListener(this, group, type))
        popup.show()
    }

    /** Shared lists: 0 leaves (removes) the list, 1 shows its members (MenuItemClickListener). */
    fun showRemoveOrMembersMenu(anchor: View, group: ProductGroup, type: String) {
        val popup = PopupMenu(requireContext(), anchor)
        popup.menu.add(0, 0, 0, "Remove")
        popup.menu.add(0, 1, 1, "Members")
        popup.setOnMenuItemClickListener(MenuItemClickListener(this, group, type))
        popup.show()
    }
}
