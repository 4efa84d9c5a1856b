/*
 * Drives the wishlist screens end to end under Robolectric. Every test runs inside
 * JobRun.withBackend and signs a buyer in through ApiClient, which puts the token and user into
 * AppPreferences. It then opens activities with JobRun.open, clicks their views and checks both
 * the screen and the server's data. The helpers expect a fixed order: sign in before opening
 * MyWishListActivity, call frame() before reading RecyclerView holders, and call JobRun.settle()
 * after any click that reaches the API. groups() reads the folder list back with the same token,
 * so assertions check what the server holds and not only what the screen shows.
 */
package com.raldarel.melsalia.ui.main.activities.mywishlist

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import api.ApiClient
import app.models.GroupListResponse
import app.models.ProductGroup
import app.network.AppPreferences
import app.company.contacts.CompanyHomeFragment2
import app.productdetails.callbacks2.ProductOverviewFragment
import app.wishlist.WishListGroupViewHolder
import app.wishlist.WishListProductViewHolder
import app.wishlist.ui.MyWishListFragment
import app.wishlist.ui.MyWishListGroupFragment
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import app.supplier.list.AccountFragment
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.SplashActivityForShare
import backend.BackendServer
import com.google.gson.Gson
import com.raldarel.melsalia.JobRun
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.inquiry.records
import com.raldarel.melsalia.ui.main.activities.inquiry.signIn as signedInBuyer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The wishlist: the hearts, the groups screen, one enquiry to several products of a
 * group, sharing a group and accepting an invitation,
 * run through MyWishListActivity and GroupInvitationActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WishlistJobsTest {

    /**
     * A getter rather than a stored value, so each access returns the application of the test that
     * is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The seeded account's password sign-in; the token and user go where the app's sign-in puts them. */
    private fun signIn(): String = runBlocking {
        // The first argument of the call is passed empty here because no token exists yet; later
        // calls pass the "Bearer " token in that slot.
        val body = hashMapOf(
            "type" to "signin", "flag" to "email", "mob_email" to "asha@school.example",
            "password" to "school123", "device_token" to "test-device", "device_type" to "1"
        )
        val data = ApiClient.apiService.globalVerifyBuyerPassword("", body).data
        // The token is stored without a prefix for the app's own use, while the value this helper
        // returns carries "Bearer " for the test's direct API calls.
        AppPreferences.setAccessToken(app, data.token)
        AppPreferences.saveUser(app, Gson().toJson(data.userResponse))
        "Bearer " + data.token
    }

    /** A second buyer made by OTP sign-up, signed in on the device instead of the seeded one. */
    private fun signInOther(number: String): String = runBlocking {
        // The same map is reused for the verify call, so it still carries type, flag and mob_email
        // when the otp is added to it.
        val req = hashMapOf("type" to "signup", "flag" to "mobile", "mob_email" to number)
        ApiClient.apiService.globalSendBuyerOtp("", req)
        // The OTP is read back from BackendServer for this number, so the verify step needs no
        // message.
        req["otp"] = BackendServer.lastOtp(number)
        val data = ApiClient.apiService.globalVerifyBuyerOtp("", req).data
        // The user and token overwrite the seeded buyer's, so screens opened afterwards act as
        // this buyer until signIn() runs again.
        AppPreferences.saveUser(app, Gson().toJson(data.userModel))
        // Throws a NullPointerException and fails the test if the verify reply has no token.
        val token = data.token!!
        AppPreferences.setAccessToken(app, token)
        "Bearer $token"
    }

    /**
     * Fetches one page of up to 50 folders. No caller passes a value for shared, so it is always
     * "0". A null data becomes an empty list, and [0] on that list then throws
     * IndexOutOfBoundsException.
     */
    private fun groups(token: String, shared: String = "0"): List<ProductGroup> = runBlocking {
        val params = hashMapOf("type" to "3", "skip" to "0", "limit" to "50", "shared" to shared)
        (ApiClient.apiService.fetchWishlistData(token, params) as GroupListResponse).data ?: emptyList()
    }

    /**
     * The cast throws ClassCastException if the container holds any other fragment at the moment
     * it is read.
     */
    private fun groupsFragment(activity: MyWishListActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.mywishlistfragmentcontainer) as MyWishListGroupFragment

    /** A group row's menu icon, then the user's pick from the popup menu it shows. */
    private fun pickFromRowMenu(fragment: MyWishListGroupFragment, title: String, position: Int = 0) {
        // Runs the looper first so the list is laid out; otherwise
        // findViewHolderForAdapterPosition returns null and the cast fails.
        frame()
        ((fragment.binding.rvProducts.findViewHolderForAdapterPosition(position) as WishListGroupViewHolder).binding.b as android.view.View).performClick()
        // The latest popup is the one the click just showed. The item is matched by its visible
        // title, and first throws NoSuchElementException if that title is missing.
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == title }
        // Calls the menu's listener directly, as if the user had tapped the item.
        org.robolectric.Shadows.shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    @Test
    fun addProductAndSupplierToWishlist() = JobRun.withBackend {
        val token = signIn()
        val activity = JobRun.open(MyWishListActivity::class.java)
        activity.callAddRemoveProductSupplier(hashMapOf("type" to "product", "record_id" to "2001", "action" to "add"))
        activity.callAddRemoveProductSupplier(hashMapOf("type" to "seller", "record_id" to "501", "action" to "add"))
        // A single settle covers both adds before the counts are read.
        JobRun.settle()
        val folder = groups(token)[0]
        assertEquals(1, folder.productItemsCount)
        assertEquals(1, folder.supplierItemsCount)

        activity.callAddRemoveProductSupplier(hashMapOf("type" to "product", "record_id" to "2001", "action" to "remove"))
        JobRun.settle()
        assertEquals(0, groups(token)[0].productItemsCount)
    }

    @Test
    fun groupsScreenListsAndCreatesFolders() = JobRun.withBackend {
        val token = signIn()
        val activity = JobRun.open(MyWishListActivity::class.java)
        val fragment = groupsFragment(activity)
        // The list of texts is passed as the assertion message, so a failure shows what the screen
        // held. The default folder must be listed before any folder is created.
        assertTrue(JobRun.texts(fragment.binding.root).toString(), JobRun.texts(fragment.binding.root).any { it.contains("My Wishlist") })

        createGroup(activity, "Science lab")
        assertTrue(groups(token).any { it.groupName == "Science lab" })
    }

    /** The new-list dialog, named and sent with its create icon (ItemCardBinding.imageOne). */
    private fun createGroup(activity: MyWishListActivity, name: String) {
        // findEdit takes the first EditText in the dialog's view tree, so the name goes into
        // whichever field comes first.
        activity.showListDialog("new", "1", null)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEdit(dialog).setText(name)
        dialog.findViewById<android.view.View>(R.id.wln_create)!!.performClick()
        // Settles so the create call has finished before callers read groups().
        JobRun.settle()
    }

    @Test
    fun productIsMovedToAnotherGroup() = JobRun.withBackend {
        val token = signIn()
        val activity = JobRun.open(MyWishListActivity::class.java)
        // No settle follows this add; the settle inside createGroup covers it too.
        activity.callAddRemoveProductSupplier(hashMapOf("type" to "product", "record_id" to "2001", "action" to "add"))
        createGroup(activity, "Science lab")
        // Each groups() call fetches the list again, so both ids come from the server after the
        // new folder exists.
        val from = groups(token).first { it.groupName == "My Wishlist" }
        val to = groups(token).first { it.groupName == "Science lab" }

        activity.moveProduct(hashMapOf("product_id" to "2001", "from_folder_id" to from.groupId.toString(), "to_folder_id" to to.groupId.toString()))
        JobRun.settle()
        assertEquals(0, groups(token).first { it.groupName == "My Wishlist" }.productItemsCount)
        assertEquals(1, groups(token).first { it.groupName == "Science lab" }.productItemsCount)
    }

    @Test
    fun deleteAGroup() = JobRun.withBackend {
        val token = signIn()
        val activity = JobRun.open(MyWishListActivity::class.java)
        createGroup(activity, "Science lab")
        val group = groups(token).first { it.groupName == "Science lab" }

        // The group row's menu: Edit opens the rename dialog, whose delete removes the group.
        val fragment = groupsFragment(activity)
        assertTrue(JobRun.texts(fragment.binding.root).any { it.contains("Science lab") })
        // The row position is the folder's index in the fetched list. This matches the screen only
        // while the screen and groups() list folders in the same order.
        pickFromRowMenu(fragment, "Edit", groups(token).indexOfFirst { it.groupId == group.groupId })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<android.view.View>(R.id.wln_delete)!!.performClick()
        JobRun.settle()
        assertTrue(groups(token).none { it.groupName == "Science lab" })
        // The name must leave the screen's texts as well, so the list has to reload after the
        // delete.
        assertTrue(JobRun.texts(fragment.binding.root).none { it.contains("Science lab") })
    }

    @Test
    fun commentOnAWishlistProduct() = JobRun.withBackend {
        val token = signIn()
        val activity = JobRun.open(MyWishListActivity::class.java)
        activity.callAddRemoveProductSupplier(hashMapOf("type" to "product", "record_id" to "2001", "action" to "add"))
        JobRun.settle()
        val group = groups(token)[0]
        // Opens the folder's product list directly rather than through a row click.
        activity.showProdSuppListFragment(0, group.groupId!!, group.groupName!!, 1, 0, group.permission)
        JobRun.settle()
        // The product row's comment action opens the comment and quantity editor.
        activity.findViewById<android.view.View>(R.id.wpi_comment)!!.performClick()
        JobRun.settle()
        // The editor's comment and quantity inputs, then its submit button (layout_7f0d00d8).
        activity.findViewById<EditText>(R.id.id_7f0a01c2)!!.setText("Need these for lab 2")
        activity.findViewById<EditText>(R.id.id_7f0a01d6)!!.setText("12")
        activity.findViewById<android.view.View>(R.id.id_7f0a00c7)!!.performClick()
        JobRun.settle()
        // The toast must read "Saved" before the stored values are checked.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast()?.toString())
        val params = hashMapOf("folder_id" to group.groupId!!, "skip" to "0", "limit" to "50")
        // The stand-in kept it: the folder's products list (as MyWishListFragment reads it) carries the comment.
        val stored = runBlocking { ApiClient.apiService.fetchWishlistProductByFolder(token, params) }.productsList!![0]
        assertEquals("Need these for lab 2", stored.wishlistComment)
        assertEquals("12", stored.wishlistQuantity)
    }

    private fun findEdit(dialog: AlertDialog): EditText {
        // Walks the decor view depth first in child order and returns the first EditText found;
        // the !! fails the test if there is none.
        val root = dialog.window!!.decorView
        fun walk(v: android.view.View): EditText? = when (v) {
            is EditText -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) }
            else -> null
        }
        return walk(root)!!
    }

    @Test
    fun shareGroupSendsItsLink() = JobRun.withBackend {
        val token = signIn()
        val group = groups(token)[0]
        // Home's account menu: the My wishlist row starts the groups screen.
        val home = JobRun.open(HomeActivity::class.java)
        // The click on the account menu's row starts the groups screen. JobRun.next(home) yields
        // the intent that click produced, and that intent builds the activity below.
        home.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().first().binding.rowWishlist.performClick()
        val activity = JobRun.open(MyWishListActivity::class.java, JobRun.next(home)!!)
        pickFromRowMenu(groupsFragment(activity), "Share")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val texts = JobRun.texts(dialog.window!!.decorView)
        // The dialog's texts must include an invite line that names the default folder.
        assertTrue(texts.toString(), texts.any { it.contains("Invite someone to ${group.groupName}") })
        // Share sends the view link; after the dialog's "Edit" tab it sends the edit link.
        for ((tab, link) in listOf(R.id.tvViewLink to group.viewLink, R.id.tvEditLink to group.editLink)) {
            dialog.findViewById<android.view.View>(tab)!!.performClick()
            dialog.findViewById<android.view.View>(R.id.btnShare)!!.performClick()
            // Each Share click starts a chooser. The shared text sits in the chooser's
            // EXTRA_INTENT and must end with the invite path plus that tab's link.
            val chooser = JobRun.next(activity)!!
            val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(sent, sent.endsWith(" https://examplemart.example/wishlist-invite/$link"))
        }
    }

    @Test
    fun acceptInvitationJoinsTheFolder() = JobRun.withBackend {
        val ownerToken = signIn()
        // After this call the invitee is the device's user, so the invitation is opened and
        // accepted as the second buyer, not as the owner.
        invitee()
        val activity = openInvite(groups(ownerToken)[0].editLink!!)
        // The invitation names the folder and its owner (get-wishlist-by-shared-token).
        assertEquals("\"My Wishlist\"", (activity.binding.mActivity as android.widget.TextView).text.toString())
        assertEquals(" by Asha Menon", (activity.binding.binding as android.widget.TextView).text.toString())
        (activity.binding.mobile as android.view.View).performClick()
        JobRun.settle()
        val next = JobRun.next(activity)
        assertEquals(MyWishListActivity::class.java.name, next?.component?.className)
        assertEquals("true", next!!.getStringExtra("share"))
        // The invitee is then the folder's only shared user, so the owner's folder lists one user.
        assertEquals(1, groups(ownerToken)[0].users?.size)
    }

    @Test
    fun acceptingOwnFolderShowsTheErrorAndStays() = JobRun.withBackend {
        val token = signIn()
        val link = groups(token)[0].editLink!!
        // Passes the link in the WISHLIST_INVITE_URL extra, which skips the deep-link splash,
        // while the owner is still the device's user.
        val intent = Intent(app, GroupInvitationActivity::class.java).putExtra("WISHLIST_INVITE_URL", link)
        val activity = JobRun.open(GroupInvitationActivity::class.java, intent)
        (activity.binding.mobile as android.view.View).performClick()
        JobRun.settle()
        // The activity must start nothing, and the toast must mention "own folder".
        assertEquals(null, JobRun.next(activity))
        assertTrue(ShadowToast.getTextOfLatestToast().toString(), ShadowToast.getTextOfLatestToast().toString().contains("own folder"))
    }

    /** Every fragment of the screen, nested ones included. */
    private fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Advances the main looper's clock by 50 ms and runs the tasks that fall due, which includes
     * layout and posted work.
     */
    private fun frame() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    @Test
    fun heartsOnProductAndCompanyPagesFillTheWishlist() = JobRun.withBackend {
        val token = signIn()
        val pdp = JobRun.open(ProductDetailsNewActivity::class.java,
            Intent(app, ProductDetailsNewActivity::class.java).putExtra("product_id", "2001"))
        // Product 2001 here and company 501 below are the ids the direct API test adds. Both
        // clicks therefore produce the same counts of 1 and 1.
        pdp.supportFragmentManager.fragments.filterIsInstance<ProductOverviewFragment>().first().binding.fifthImage.performClick()
        JobRun.settle()
        val company = JobRun.open(CompanyDetailsActivity::class.java,
            Intent(app, CompanyDetailsActivity::class.java).putExtra("company_id", "501"))
        (company.supportFragmentManager.fragments.filterIsInstance<CompanyHomeFragment2>().first().subCompanyNameBinding.b as android.view.View).performClick()
        JobRun.settle()
        val folder = groups(token)[0]
        assertEquals(1, folder.productItemsCount)
        assertEquals(1, folder.supplierItemsCount)
    }

    @Test
    fun renamingAGroupKeepsOneGroup() = JobRun.withBackend {
        val token = signIn()
        val activity = JobRun.open(MyWishListActivity::class.java)
        // The row's menu icon, then Edit, a new name and the dialog's save icon.
        pickFromRowMenu(groupsFragment(activity), "Edit")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEdit(dialog).setText("Lab 2 desks")
        dialog.findViewById<android.view.View>(R.id.wln_create)!!.performClick()
        JobRun.settle()
        // Comparing the whole list also shows the rename replaced the name instead of adding a
        // second folder.
        assertEquals(listOf("Lab 2 desks"), groups(token).map { it.groupName })
        assertTrue(JobRun.texts(activity.window.decorView).contains("Lab 2 desks"))
    }

    /** Products 2001 and 2002 put in the default group; the wishlist opened again. */
    private fun wishTwoProducts(): MyWishListActivity {
        val activity = JobRun.open(MyWishListActivity::class.java)
        // Both adds go to the default folder. A single settle covers them, and a new
        // MyWishListActivity is then opened so its lists load with both products.
        activity.callAddRemoveProductSupplier(hashMapOf("type" to "product", "record_id" to "2001", "action" to "add"))
        activity.callAddRemoveProductSupplier(hashMapOf("type" to "product", "record_id" to "2002", "action" to "add"))
        JobRun.settle()
        return JobRun.open(MyWishListActivity::class.java)
    }

    /** The first group row opens its products; "Select" puts the list in select mode. */
    private fun selectInTheGroup(activity: MyWishListActivity): productbinding.WishProductsBinding {
        frame()
        // getChildAt(0) is the first laid-out child view, not an adapter position, which is why
        // frame() runs before it.
        groupsFragment(activity).binding.rvProducts.getChildAt(0).performClick() // the group row opens its products
        JobRun.settle()
        // Several MyWishListFragment instances may exist; only the one whose listType is 0 is
        // used.
        val list = fragments(activity.supportFragmentManager).filterIsInstance<MyWishListFragment>().first { it.listType == 0 }
        val ui = list.binding as productbinding.WishProductsBinding
        ui.subtitleText.performClick() // "Select"
        frame()
        return ui
    }

    @Test
    fun openGroupSurvivesARotation() = JobRun.withBackend {
        signIn()
        // The activity it returns is left unused; its calls only put the two products on the
        // server.
        wishTwoProducts()
        // Built through Robolectric's controller so that recreate() can destroy and rebuild the
        // activity, as a rotation would.
        val screen = org.robolectric.Robolectric.buildActivity(MyWishListActivity::class.java).setup()
        JobRun.settle()
        frame()
        groupsFragment(screen.get()).binding.rvProducts.getChildAt(0).performClick() // the group row opens its products
        JobRun.settle()
        assertTrue(fragments(screen.get().supportFragmentManager).any { it is MyWishListFragment })
        screen.recreate()
        JobRun.settle()
        // After the rebuild, the recreated activity must still show the folder name.
        assertTrue(JobRun.texts(screen.get().window.decorView).any { it.contains("My Wishlist") })
    }

    @Test
    fun oneEnquiryToTwoProductsOfAGroup() = JobRun.withBackend {
        // Signed in as the app leaves it (DataHolder.user too), as a buyer who has not agreed to the terms yet.
        records("users").first { it.get("mob_email").asString == "asha@school.example" }.addProperty("accept_terms", "false")
        // The imported signIn, aliased as signedInBuyer, signs in the way the app does, unlike
        // this class's own signIn().
        signedInBuyer()
        val ui = selectInTheGroup(wishTwoProducts())
        val products = ui.recyclerView
        // Each product's selection circle, the list scrolled to it first.
        for (i in 0 until 2) {
            // Scrolls and then runs the looper so a holder exists at position i before it is cast.
            products.scrollToPosition(i)
            frame()
            ((products.findViewHolderForAdapterPosition(i) as WishListProductViewHolder).binding.imageOne as android.view.View).performClick()
        }
        ui.titleText.performClick() // send one enquiry to the selected products
        JobRun.settle()
        // Other dialogs may already be shown, so the sheet is picked as the first shown dialog
        // that contains the send button.
        val sheet = ShadowDialog.getShownDialogs().first { it.findViewById<android.view.View>(R.id.enquirySendButton) != null }
        sheet.findViewById<EditText>(R.id.enquiryDescriptionInput)!!.setText("Desks for two classrooms")
        sheet.findViewById<EditText>(R.id.enquiryQuantityInput)!!.setText("40")
        // The unit from the units row's menu, then each option's icon, which ticks its own option, and Send.
        sheet.findViewById<android.view.View>(R.id.enquiryUnitsRow)!!.performClick()
        val units = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        val piece = (0 until units.menu.size()).map { units.menu.getItem(it) }.first { it.title == "Piece" }
        // The unit is chosen by its visible title, "Piece", through the popup's listener.
        org.robolectric.Shadows.shadowOf(units).onMenuItemClickListener.onMenuItemClick(piece)
        val icons = listOf(R.id.enquiryTermsIcon, R.id.enquiryFollowIcon, R.id.enquiryAgreeIcon, R.id.enquiryQuoteOthersIcon)
            .map { sheet.findViewById<android.widget.ImageView>(it)!! }
        // Each click must tick only its own icon. For example, after i = 1 the expected list is
        // [true, true, false, false]. The drawable is compared by the resource it was created
        // from.
        for (i in icons.indices) {
            icons[i].performClick()
            assertEquals(icons.indices.map { it <= i },
                icons.map { org.robolectric.Shadows.shadowOf(it.drawable).createdFromResId == R.drawable.toggle_on2 })
        }
        // Prints diagnostics only; this line asserts nothing.
        println("38 sheet: " + JobRun.texts(sheet.window!!.decorView))
        sheet.findViewById<android.view.View>(R.id.enquirySendButton)!!.performClick()
        JobRun.settle()
        println("38 after: " + ShadowToast.getTextOfLatestToast() + " enquiries=" + enquiries())
        // One enquiry record per selected product is expected, and both records carry
        // quote_from_others "1", ticked by the last icon.
        assertEquals(setOf("2001", "2002"), enquiries().map { it.get("product_id").asString }.toSet())
        assertEquals(listOf("1", "1"), enquiries().map { it.get("quote_from_others").asString })
    }

    @Suppress("UNCHECKED_CAST")
    private fun enquiries(): List<com.google.gson.JsonObject> {
        // Reads the static field store of BackendServer and then its enquiries list by reflection.
        // Renaming either field breaks this when the test runs, not when it compiles.
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        return store.javaClass.getDeclaredField("enquiries").apply { isAccessible = true }.get(store) as List<com.google.gson.JsonObject>
    }

    @Test
    fun ownerRemovesASharedUserFromTheMembersSheet() = JobRun.withBackend {
        val ownerToken = signIn()
        val link = groups(ownerToken)[0].editLink!!
        // Each extra buyer signs up, sets a name and accepts the edit link through the API. This
        // adds two members in this order.
        for ((number, name) in listOf("9000000561" to "Ravi Menon", "9000000562" to "Lata Iyer")) {
            val token = signInOther(number)
            runBlocking {
                ApiClient.apiService.globalUpdateBuyerUser(token, hashMapOf("name" to name))
                ApiClient.apiService.storeWishlistSharedFolderAccept(token, hashMapOf("share_link" to link))
            }
        }
        // Signs the owner back in, because signInOther left the last extra buyer as the device's
        // user.
        signIn()
        val activity = JobRun.open(MyWishListActivity::class.java)
        val rows = groupsFragment(activity).binding.rvProducts
        frame()
        // Looks the holder up again on every call, since a reload can bind a different holder to
        // position 0.
        fun row() = rows.findViewHolderForAdapterPosition(0) as WishListGroupViewHolder
        assertEquals("2", (row().binding.e as android.widget.TextView).text.toString())
        // The row's members icon opens the group's users sheet, a Remove beside each user.
        (row().binding.c as android.view.View).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val users = groups(ownerToken)[0].users!!
        val texts = JobRun.texts(sheet.window!!.decorView)
        // The users come back in the order they accepted.
        assertEquals(listOf("Ravi Menon", "Lata Iyer"), users.map { it.name })
        assertTrue(texts.toString(), texts.containsAll(listOf("Ravi Menon", "Lata Iyer")))
        val removes = mutableListOf<android.view.View>()
        // Collects every TextView whose text is exactly "Remove", which gives one per listed user.
        fun walk(v: android.view.View) {
            if (v is android.widget.TextView && v.text.toString() == "Remove") removes.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(sheet.window!!.decorView)
        assertEquals(2, removes.size)
        // Removing the first user must leave only users[1] in the folder.
        removes[0].performClick()
        JobRun.settle()
        assertEquals("User removed from folder", ShadowToast.getTextOfLatestToast()?.toString())
        assertEquals(listOf(users[1].id), groups(ownerToken)[0].users!!.map { it.id })
        // The groups list shows again, with the new member count.
        frame()
        // After the removal the list is reloaded and must be visible again.
        assertEquals(android.view.View.VISIBLE, rows.visibility)
        assertEquals("1", (row().binding.e as android.widget.TextView).text.toString())
    }

    /** A second buyer with the profile that SplashActivityForShare asks for before it opens a link. */
    private fun invitee(): String = runBlocking {
        val token = signInOther("9000000077")
        // These are the profile fields the splash screen asks for before it opens a link.
        val profile = hashMapOf("name" to "Ravi Das", "email" to "ravi@school.example", "school_name" to "Hill School", "pincode" to "682001")
        ApiClient.apiService.globalUpdateBuyerUser(token, profile)
        token
    }

    /** The invite link as the app receives it: the deep link into SplashActivityForShare, then the screen it starts. */
    private fun openInvite(link: String): GroupInvitationActivity {
        // Android hands the link to the activity whose VIEW filter admits it.
        val view = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://examplemart.example/wishlist-invite/$link"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolves the VIEW intent with the BROWSABLE category through the package manager, so the
        // manifest's filter must route the link to SplashActivityForShare.
        val target = app.packageManager.resolveActivity(view, 0)?.activityInfo
        assertEquals(SplashActivityForShare::class.java.name, target?.name)
        // setClassName makes the intent explicit for JobRun.open. The splash must then start
        // GroupInvitationActivity.
        val share = JobRun.open(SplashActivityForShare::class.java, Intent(view).setClassName(target!!.packageName, target.name))
        val next = JobRun.next(share)
        assertEquals(GroupInvitationActivity::class.java.name, next?.component?.className)
        return JobRun.open(GroupInvitationActivity::class.java, next!!)
    }

    @Test
    fun anAcceptedLinkOpenedAgainOpensTheSharedLists() = JobRun.withBackend {
        val link = groups(signIn())[0].editLink!!
        val token = invitee()
        // The invitee accepts through the API first, so opening the link finds the invitee already
        // joined.
        runBlocking { ApiClient.apiService.storeWishlistSharedFolderAccept(token, hashMapOf("share_link" to link)) }
        val activity = openInvite(link)
        // The screen shows the "already Joined" toast, finishes itself and forwards to
        // MyWishListActivity.
        assertEquals("You have already Joined in My Wishlist", ShadowToast.getTextOfLatestToast().toString())
        assertTrue(activity.isFinishing)
        val lists = JobRun.open(MyWishListActivity::class.java, JobRun.next(activity)!!)
        // The forwarded intent opens the lists with the groups fragment's groupId set to "1".
        assertEquals("1", groupsFragment(lists).groupId)
        assertTrue(JobRun.texts(groupsFragment(lists).binding.root).any { it.contains("My Wishlist") })
    }

    @Test
    fun sharedUserSeesMembersAndLeavesTheFolder() = JobRun.withBackend {
        val ownerToken = signIn()
        val link = groups(ownerToken)[0].editLink!!
        val token = signInOther("9000000078")
        runBlocking {
            // Sets the name with editProfile, unlike globalUpdateBuyerUser in the other tests. The
            // members sheet below must show that name.
            ApiClient.apiService.editProfile(token, hashMapOf("name" to "Ravi Kumar"))
            ApiClient.apiService.storeWishlistSharedFolderAccept(token, hashMapOf("share_link" to link))
        }
        val fragment = groupsFragment(JobRun.open(MyWishListActivity::class.java))
        // Switches the groups screen to the shared lists, where the owner's default folder then
        // appears for this user.
        fragment.binding.tvSharedList.performClick()
        JobRun.settle()
        assertTrue(JobRun.texts(fragment.binding.root).contains("My Wishlist"))
        pickFromRowMenu(fragment, "Members")
        val sheet = ShadowDialog.getLatestDialog()
        val members = JobRun.texts(sheet.window!!.decorView)
        // Only the member's name is shown, with no Remove, as the owner's sheet has.
        assertEquals(listOf("Ravi Kumar"), members) // mode 2: the users, no Remove
        // Back closes the sheet, so the next row menu opens on the groups list.
        sheet.onBackPressed()
        assertTrue(!sheet.isShowing)
        // Remove in a shared user's row menu leaves the folder. Afterwards the owner's folder has
        // no users, and the shared list is visible but holds zero rows.
        pickFromRowMenu(fragment, "Remove")
        JobRun.settle()
        assertEquals("Shared folder removed", ShadowToast.getTextOfLatestToast()?.toString())
        assertTrue(groups(ownerToken)[0].users.isNullOrEmpty())
        // The shared list reloads without the folder.
        val rows = fragment.binding.rvProducts
        assertEquals(listOf(android.view.View.VISIBLE, 0), listOf(rows.visibility, rows.adapter!!.itemCount))
        assertTrue(JobRun.texts(fragment.binding.root).none { it.contains("My Wishlist") })
    }

    @Test
    fun untickingAProductKeepsTheBulkOptions() = JobRun.withBackend {
        signIn()
        val ui = selectInTheGroup(wishTwoProducts())
        val products = ui.recyclerView
        // Scrolls, lays out, clicks the circle and lays out again, so each check sees the state
        // after the click.
        fun circle(i: Int) {
            products.scrollToPosition(i)
            frame()
            ((products.findViewHolderForAdapterPosition(i) as WishListProductViewHolder).binding.imageOne as android.view.View).performClick()
            frame()
        }
        // With two products selected after the first two clicks, unticking product 0 leaves one
        // selected, so the header reads "Delete (1)".
        circle(0)
        circle(1)
        circle(0) // unticked again: one product stays selected
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.VISIBLE), listOf(ui.cardTwo.visibility, ui.headerBinding.visibility))
        assertEquals("Delete (1)", ui.headerBinding.text.toString())
        // Unticking the last product leaves zero selected: cardTwo stays visible and the delete
        // header is hidden.
        circle(1) // nothing selected: still in select mode, but nothing to delete
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.GONE), listOf(ui.cardTwo.visibility, ui.headerBinding.visibility))
    }
}
