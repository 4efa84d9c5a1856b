/*
 * Tests WishListViewModel's add/remove call and its folder listing against a backend server
 * started locally for each test. heart calls the suspend callAddRemoveProductSupplier inside
 * runBlocking and gets a Resource back directly. ownGroups instead observes the LiveData from
 * callWishListGroupData through result. Counts are summed over every returned folder, so the
 * checks hold whichever folder the server files an item in.
 */
package app.loader3

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import api.ApiClient
import api.ApiHelper
import app.auth.ViewModelFactory
import app.models.GroupListResponse
import app.network.Resource
import app.network.ResourceStatus
import backend.BackendServer
import com.raldarel.melsalia.data.model.user.CommonResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The wishlist heart: WishListViewModel from the app's factory adds products and a
 * supplier (add-remove-product-or-supplier-wishlist) and the folders then count them
 * (fetch-wishlist-data), against the backend stand-in on a local port.
 */
@RunWith(RobolectricTestRunner::class)
class WishListViewModelTest {

    @Before
    fun startBackend() {
        BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_PROPERTY, BackendServer.baseUrl())
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    private fun viewModel() =
        ViewModelFactory(ApiHelper(ApiClient.apiService)).create(WishListViewModel::class.java)

    private fun signIn(): String = runBlocking {
        val body = hashMapOf(
            "type" to "signin", "flag" to "email", "mob_email" to "asha@school.example",
            "password" to "school123", "device_token" to "test-device", "device_type" to "1"
        )
        "Bearer " + ApiClient.apiService.globalVerifyBuyerPassword("", body).data.token
    }

    /** Observes until a non-LOADING value arrives and returns it. */
    private fun <T> result(liveData: LiveData<Resource<T>>): Resource<T> {
        // Keeps only the latest value, not the whole history; last!! throws if nothing arrived
        // within 20 s.
        var last: Resource<T>? = null
        val observer = Observer<Resource<T>> { last = it }
        liveData.observeForever(observer)
        val deadline = System.currentTimeMillis() + 20_000
        // last!! is needed because a var captured by the observer lambda cannot be smart-cast.
        while ((last == null || last!!.status == ResourceStatus.LOADING) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        liveData.removeObserver(observer)
        return last!!
    }

    // The request MyWishListActivity.callAddRemoveProductSupplier sends.
    private fun heart(vm: WishListViewModel, token: String, type: String, id: String, action: String = "add"): CommonResponse =
        runBlocking {
            // This call returns its Resource directly, so no observer or looper pumping is needed.
            val res = vm.callAddRemoveProductSupplier(token, hashMapOf("type" to type, "record_id" to id, "action" to action))
            assertEquals(ResourceStatus.SUCCESS, res.status)
            res.data as CommonResponse
        }

    // The request MyWishListActivity.loadWishListGroups sends for the user's own lists.
    private fun ownGroups(vm: WishListViewModel, token: String): GroupListResponse {
        // Only the first 50 folders are requested, so items in any folder beyond them would not be
        // counted.
        val params = hashMapOf("type" to "3", "skip" to "0", "limit" to "50", "shared" to "0")
        return result(vm.callWishListGroupData(token, params)).data as GroupListResponse
    }

    @Test
    fun heartedProductsAndSupplierAreCountedInTheWishlist() {
        val token = signIn()
        val vm = viewModel()
        assertEquals("200", heart(vm, token, "product", "2001").status)
        assertEquals("200", heart(vm, token, "product", "2002").status)
        assertEquals("200", heart(vm, token, "seller", "501").status)

        val groups = ownGroups(vm, token)
        assertEquals("200", groups.status)
        // Folders with a null count add 0. Here products 2001 and 2002 sum to 2, and seller 501
        // gives 1.
        assertEquals(2, groups.data!!.sumOf { it.productItemsCount ?: 0 })
        assertEquals(1, groups.data!!.sumOf { it.supplierItemsCount ?: 0 })

        // Un-hearting takes the product out again.
        assertEquals("200", heart(vm, token, "product", "2001", "remove").status)
        // After removing 2001, the product sum drops from 2 to 1.
        assertEquals(1, ownGroups(vm, token).data!!.sumOf { it.productItemsCount ?: 0 })
    }

    @Test
    fun unknownProductIsRefusedWithTheServerMessage() {
        // An id the server cannot find, sent through the same helper, which still asserts SUCCESS.
        val reply = heart(viewModel(), signIn(), "product", "no-such-product")
        assertEquals("400", reply.status)
        // The refusal's text is passed through unchanged in the body's message.
        assertEquals("Record not found", reply.message)
    }
}
