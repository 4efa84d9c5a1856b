/*
 * Holds the views of an inflated chat profile layout and, through the same untyped fields, the
 * keys that address per-chat records under a shared "ChatModuleLive" node of the Firebase Realtime
 * Database. inflate looks up each required child by ID and throws with the resource name of the
 * first one missing. The four *Ref methods lazily create and cache the root and one branch node in
 * static fields of ChatReferences, then append keys read from this binding. Any field they cast to
 * String must hold a string before they are called. saveBuyerDetails writes a whole UserProfile
 * with setValue, while saveSellerProfile merges a map with updateChildren.
 */
package app.ui.binding

import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.ChatUtils
import com.google.firebase.database.DatabaseReference
import database.Constants
import database.FirebaseDatabaseProvider
import app.message.ChatRoomDto
import app.message.UserProfile
import app.startup.ChatReferences
import app.util.collections.MapUtils
import views.ViewFinder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import data.DataHolder

/**
 * Holds either the views of an inflated chat layout or the keys used to build
 * the chat database references.
 */
class ChatProfileBinding {
    /**
     * Every field is typed Any? and read back with casts. A field holding the wrong type fails at
     * the read with ClassCastException, not at the assignment.
     */
    @JvmField var rootView: KeyEvent.Callback? = null
    @JvmField var fcmToken: Any? = null
    @JvmField var contentLayout: Any? = null
    @JvmField var emailField: Any? = null
    @JvmField var userId: Any? = null
    @JvmField var otherCompanyId: Any? = null
    @JvmField var buyerId: Any? = null
    @JvmField var companyId: Any? = null
    @JvmField var sellerKey: Any? = null
    @JvmField var buyerKey: Any? = null
    @JvmField var chatKey: Any? = null
    @JvmField var roomKey: Any? = null
    @JvmField var companyInputLayout: Any? = null

    /**
     * Path: ChatModuleLive/BuyerDetails/<roomKey>/<chatKey>. chatModule is created by whichever of
     * the four methods first finds it null; each branch node is created once and cached, so later
     * calls only append children. roomKey and chatKey must be non-null strings, because "as
     * String" throws on null or any other type.
     */
    fun buyerDetailsRef(): DatabaseReference {
        if (ChatReferences.buyerDetails == null) {
            if (ChatReferences.chatModule == null) {
                ChatReferences.chatModule =
                    FirebaseDatabaseProvider.getInstance().getReference().child("ChatModuleLive")
            }
            ChatReferences.buyerDetails = ChatReferences.chatModule!!.child("BuyerDetails")
        }
        return ChatReferences.buyerDetails!!.child(roomKey as String).child(chatKey as String)
    }

    /**
     * Path: ChatModuleLive/BuyerSellers/<roomKey>/<chatKey>/Seller_<otherCompanyId>_<userId>. The
     * last two are cast with "as String?", so a null becomes the text "null" in the key. For
     * example, otherCompanyId "12" and a null userId give "Seller_12_null".
     */
    fun buyerSellersRef(): DatabaseReference {
        if (ChatReferences.buyerSellers == null) {
            if (ChatReferences.chatModule == null) {
                ChatReferences.chatModule =
                    FirebaseDatabaseProvider.getInstance().getReference().child("ChatModuleLive")
            }
            ChatReferences.buyerSellers = ChatReferences.chatModule!!.child("BuyerSellers")
        }
        return ChatReferences.buyerSellers!!.child(roomKey as String).child(chatKey as String).child(
            "Seller_" + (otherCompanyId as String?) + "_" + (userId as String?)
        )
    }

    /**
     * Path: ChatModuleLive/SellerBuyers/<buyerKey>/<sellerKey>/Buyer_<companyId>_<buyerId>. It
     * mirrors buyerSellersRef from the seller side, and a null in the last segment likewise
     * renders as "null".
     */
    fun sellerBuyersRef(): DatabaseReference {
        if (ChatReferences.sellerBuyers == null) {
            if (ChatReferences.chatModule == null) {
                ChatReferences.chatModule =
                    FirebaseDatabaseProvider.getInstance().getReference().child("ChatModuleLive")
            }
            ChatReferences.sellerBuyers = ChatReferences.chatModule!!.child("SellerBuyers")
        }
        return ChatReferences.sellerBuyers!!.child(buyerKey as String).child(sellerKey as String).child(
            "Buyer_" + (companyId as String?) + "_" + (buyerId as String?)
        )
    }

    /**
     * Path: ChatModuleLive/SellerDetails/<buyerKey>/<sellerKey>; saveSellerProfile writes through
     * this reference.
     */
    fun sellerDetailsRef(): DatabaseReference {
        if (ChatReferences.sellerDetails == null) {
            if (ChatReferences.chatModule == null) {
                ChatReferences.chatModule =
                    FirebaseDatabaseProvider.getInstance().getReference().child("ChatModuleLive")
            }
            ChatReferences.sellerDetails = ChatReferences.chatModule!!.child("SellerDetails")
        }
        return ChatReferences.sellerDetails!!.child(buyerKey as String).child(sellerKey as String)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChatProfileBinding {
            // Inflated with no parent, so the caller must attach the root itself. Each lookup
            // first records its ID in missingId. When a lookup returns null, return@run leaves the
            // block and missingId names the view that was absent.
            val view = inflater.inflate(2131558527, null, false)
            var missingId = 2131361880
            run {
                val emailField = ViewFinder.findChildViewById(view, 2131361880) as AutoCompleteTextView? ?: return@run
                missingId = 2131361888
                // Some lookups keep no result; they exist only to require that the view is
                // present.
                ViewFinder.findChildViewById(view, 2131361888) as TextView? ?: return@run
                missingId = 2131361954
                val firstButton = ViewFinder.findChildViewById(view, 2131361954) as Button? ?: return@run
                missingId = 2131362002
                val secondButton = ViewFinder.findChildViewById(view, 2131362002) as Button? ?: return@run
                missingId = 2131362411
                val firstView = ViewFinder.findChildViewById(view, 2131362411) ?: return@run
                missingId = 2131362495
                ViewFinder.findChildViewById(view, 2131362495) as ImageView? ?: return@run
                missingId = 2131362501
                val firstImage = ViewFinder.findChildViewById(view, 2131362501) as ImageView? ?: return@run
                missingId = 2131362603
                val secondImage = ViewFinder.findChildViewById(view, 2131362603) as ImageView? ?: return@run
                missingId = 2131362673
                val secondView = ViewFinder.findChildViewById(view, 2131362673) ?: return@run
                missingId = 2131362778
                val contentLayout = ViewFinder.findChildViewById(view, 2131362778) as LinearLayout? ?: return@run
                missingId = 2131362965
                val scrollView = ViewFinder.findChildViewById(view, 2131362965) as NestedScrollView? ?: return@run
                missingId = 2131363086
                ViewFinder.findChildViewById(view, 2131363086) as RecyclerView? ?: return@run
                missingId = 2131363144
                ViewFinder.findChildViewById(view, 2131363144) as RecyclerView? ?: return@run
                missingId = 2131363212
                ViewFinder.findChildViewById(view, 2131363212) as RelativeLayout? ?: return@run
                missingId = 2131363225
                ViewFinder.findChildViewById(view, 2131363225) as RelativeLayout? ?: return@run
                missingId = 2131363469
                val editText = ViewFinder.findChildViewById(view, 2131363469) as TextInputEditText? ?: return@run
                missingId = 2131363497
                val inputLayout = ViewFinder.findChildViewById(view, 2131363497) as TextInputLayout? ?: return@run
                missingId = 2131364036
                val textView = ViewFinder.findChildViewById(view, 2131364036) as TextView? ?: return@run
                missingId = 2131364113
                ViewFinder.findChildViewById(view, 2131364113) as TextView? ?: return@run
                // The root is cast to LinearLayout, so a different root type throws
                // ClassCastException rather than the missing-view error.
                val root = view as LinearLayout
                // Only views that passed every null check reach here; each is stored into one of
                // the general-purpose fields.
                val binding = ChatProfileBinding()
                binding.rootView = root
                binding.emailField = emailField
                binding.userId = firstButton
                binding.otherCompanyId = secondButton
                binding.buyerId = firstView
                binding.sellerKey = firstImage
                binding.buyerKey = secondImage
                binding.companyId = secondView
                binding.contentLayout = contentLayout
                binding.chatKey = scrollView
                binding.roomKey = editText
                binding.companyInputLayout = inputLayout
                binding.fcmToken = textView
                return binding
            }
            // Reached only when a lookup returned null. getResourceName turns the recorded ID into
            // its resource name for the exception message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun saveBuyerDetails(binding: ChatProfileBinding) {
            // When DataHolder.user is null, the first name, school name and avatar are all written
            // as null.
            val firstName = DataHolder.user?.mobFirstName
            val schoolName = DataHolder.user?.mobUserSchoolName
            // Fails early when the room key is missing.
            val chatKey = binding.roomKey as String
            val avatar = DataHolder.user?.mobUserAvatar
            // createAt and activeTime come from two separate ChatUtils.currentTime() calls.
            // userType is 1 here and 0 in saveSellerProfile.
            val profile = UserProfile().apply {
                createAt = ChatUtils.currentTime()
                activeNow = true
                activeTime = ChatUtils.currentTime()
                profilePhoto = avatar
                userName = firstName
                userId = binding.buyerId as String?
                fcmRegToken = binding.fcmToken as String?
                companyName = schoolName
                // buyerId and companyId go through "as String?", so a null stays null in the
                // profile, while a non-string value throws ClassCastException.
                companyId = binding.companyId as String?
                userType = 1
            }
            // setValue replaces the whole node at buyerDetailsRef, removing any children that
            // UserProfile does not carry.
            binding.buyerDetailsRef().setValue(profile)
        }

        @JvmStatic
        fun saveSellerProfile(binding: ChatProfileBinding) {
            // companyInputLayout must hold a ChatRoomDto. A null company name or logo is stored as
            // an empty string rather than being left null.
            val room = binding.companyInputLayout as ChatRoomDto
            var companyName = room.companyName
            if (companyName == null) {
                companyName = ""
            }
            var companyLogo = room.companyLogo
            if (companyLogo == null) {
                companyLogo = ""
            }
            val sellerKey = binding.sellerKey as String
            val chatKey = binding.chatKey as String
            val userName = room.userName
            HashMap<String, Any?>().let { map ->
                map["createdAt"] = try {
                    // createdAt is the value MapUtils.firstValue returns for Constants.TIMESTAMP,
                    // parsed as a Long. If that value is missing, not a String or not numeric, the
                    // exception falls back to the device clock in milliseconds.
                    val timestamp = Constants.TIMESTAMP
                    (MapUtils.firstValue(timestamp) as String).toLong()
                } catch (e: Exception) {
                    System.currentTimeMillis()
                }
                // createdBy takes buyerId. The entry starts inactive, with activeTime 0 and
                // activeNow false, and fcmRegToken is written as an empty string.
                map["createdBy"] = binding.buyerId as String?
                map["activeTime"] = 0L
                map["activeNow"] = false
                map["userId"] = binding.userId as String?
                map["companyId"] = binding.otherCompanyId as String?
                map["companyName"] = companyName
                map["userName"] = userName
                map["userType"] = 0
                map["companyLogo"] = companyLogo
                map["fcmRegToken"] = ""
                // updateChildren merges: only these keys are written at sellerDetailsRef, and any
                // other children already there are kept.
                binding.sellerDetailsRef().updateChildren(map)
            }
        }
    }

    /** The OTP screen's row of four digit fields (VerifyOtpFragment). */
    @JvmField var otpContainer: Any? = null
}
