/*
 * Checks the entries that ChatProfileBinding's static save methods write under ChatModuleLive in
 * the Firebase Realtime Database. Before each test the root is set to null so that one test's
 * entries cannot satisfy another's reads. read attaches a single-value listener, idles the main
 * looper so its callback runs, and returns the snapshot value. Each test fills the binding's
 * fields, calls one save method, and reads the result back by path.
 */
package app.ui.binding

import android.os.Looper
import app.message.ChatRoomDto
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inquiry-to-chat entries ChatProfileBinding writes into the chat database. */
@RunWith(RobolectricTestRunner::class)
class ChatProfileBindingTest {

    @Before
    fun emptyDatabase() {
        // The in-memory database lives as long as the test process.
        FirebaseDatabase.getInstance().getReference().setValue(null)
    }

    /**
     * Starts as "unread" so that a listener that never fired can be told apart from an absent
     * path, whose snapshot value is null.
     */
    private fun read(path: String): Any? {
        var value: Any? = "unread"
        FirebaseDatabase.getInstance().getReference(path).addSingleValueListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                value = snapshot.value
            }

            // A cancelled read leaves "unread", which then fails the Map cast or the null check in
            // the callers.
            override fun onCancelled(error: DatabaseError) {}
        })
        // The listener callback is posted to the main looper, so it only runs once that looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun sellerProfileStoresMissingNameAndLogoAsEmptyAndTimesTheEntry() {
        val binding = ChatProfileBinding()
        // companyName is never set and companyLogo is null, which the assertions below expect to
        // be stored as empty strings.
        binding.companyInputLayout = ChatRoomDto().apply { companyLogo = null; userName = "Asha" }
        // buyerKey and sellerKey are both Seller_17, matching the two Seller_17 segments in the
        // path read back below.
        binding.buyerKey = "Seller_17"
        binding.sellerKey = "Seller_17"
        // chatKey and buyerId are both Buyer_42, which is what createdBy is expected to hold.
        binding.chatKey = "Buyer_42"
        binding.buyerId = "Buyer_42"
        binding.userId = "17"
        binding.otherCompanyId = "17"
        // Taken before the save, so createdAt must fall between this and the time of the check.
        val before = System.currentTimeMillis()

        ChatProfileBinding.saveSellerProfile(binding)

        // The cast fails if nothing was written at this path.
        val entry = read("ChatModuleLive/SellerDetails/Seller_17/Seller_17") as Map<*, *>
        assertEquals("", entry["companyName"])
        assertEquals("", entry["companyLogo"])
        assertEquals("Asha", entry["userName"])
        assertEquals("Buyer_42", entry["createdBy"])
        // The database returns whole numbers as Long, so userType is compared with 0L.
        assertEquals(0L, entry["userType"])
        assertEquals(false, entry["activeNow"])
        // The server-timestamp placeholder gives no number, so createdAt is the device clock.
        val createdAt = entry["createdAt"] as Long
        assertTrue(createdAt >= before && createdAt <= System.currentTimeMillis())
    }

    @Test
    fun buyerDetailsWithoutRoomKeyWriteNothing() {
        val binding = ChatProfileBinding()
        binding.chatKey = "Buyer_7"
        binding.buyerId = "7"
        try {
            ChatProfileBinding.saveBuyerDetails(binding)
            // fail throws an AssertionError, which is not a RuntimeException, so the catch below
            // does not swallow it.
            fail("a missing room key must stop the write")
        } catch (expected: RuntimeException) {
        }
        // Null means no BuyerDetails node exists, so the throw happened before any write.
        assertNull(read("ChatModuleLive/BuyerDetails"))
    }
}
