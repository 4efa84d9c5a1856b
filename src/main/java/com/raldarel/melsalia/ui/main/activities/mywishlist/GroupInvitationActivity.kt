/*
 * Takes a wishlist link from the intent extras, sends it as "share_link" to load the shared
 * wishlist, and shows that list's folder and owner under the signed-in user's avatar and name.
 * onCreate picks the link, builds the view model, wires the views, then, when the network is up,
 * runs loadPage on the IO dispatcher and observes the result. A wishlist found in the result goes
 * to bindInvitation, which fills the header and, if the invitation was already accepted, moves on
 * to MyWishListActivity.
 */
package com.raldarel.melsalia.ui.main.activities.mywishlist

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import edgetoedge.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import api.ApiRepository
import app.auth.ViewModelFactory
import app.listeners.InvitationClickListener
import app.listeners3.PasswordFormBinding
import app.loader3.WishListViewModel
import app.network.AppPreferences
import app.network.NetworkUtils
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.raldarel.melsalia.data.model.user.WishListProduct
import com.google.gson.Gson
import data.DataHolder
import app.logging.ErrorLogger

class GroupInvitationActivity : AppCompatActivity(){
    /**
     * Assigned at the start of onCreate; bindInvitation reads it through the activity, so calling
     * that earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PasswordFormBinding
    private var wishListInviteUrl: String = ""
    private var wishListViewUrl: String = ""
    /**
     * Stays "" when neither extra holds a usable link, and the request then sends an empty
     * share_link.
     */
    var wishListUrl : String = ""
    var viewModel : WishListViewModel?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = PasswordFormBinding.inflate(layoutInflater)
        setContentView(binding.mobile as View)

        // A missing extra becomes the text "null" through toString(), so that value is skipped too
        wishListInviteUrl = intent.extras?.getString("WISHLIST_INVITE_URL").toString()
        Log.d("GIA_Mvk$123", "wishListInviteUrl:$wishListInviteUrl")
        if (!wishListInviteUrl.isNullOrBlank() && !wishListInviteUrl.equals("null")) {
            wishListUrl = wishListInviteUrl.toString()
        }

        wishListViewUrl = intent.extras?.getString("WISHLIST_VIEW_URL").toString()
        // Checked after the invite link, so when both extras are set the view link wins: invite
        // "a" and view "b" give wishListUrl "b".
        if (!wishListViewUrl.isNullOrBlank() && !wishListViewUrl.equals("null")) {
            wishListUrl = wishListViewUrl.toString()
        }
        Log.d("GIA_Mvk$123", "wishListUrl:$wishListUrl")

        val isShared = intent.extras?.getString("share")

        // Keyed to this activity, so ViewModelProvider hands back the same instance after a
        // configuration change.
        viewModel=ViewModelProvider(this, ViewModelFactory(ApiRepository(ApiClient.service)))[WishListViewModel::class.java]

        val userName = DataHolder.user?.mobFirstName ?: ""
        val userProfile = DataHolder.user?.mobUserAvatar ?: ""
        Glide.with(this).load(userProfile).placeholder(2131231521).into(binding.password as ImageView)
        (binding.paint as TextView).text = userName


        // Pads left, top and right by the system bars while keeping the existing bottom padding,
        // and returns the insets so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.newPassword as View) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, v.paddingBottom)
            insets
        }

        (binding.mobile as View).setOnClickListener(InvitationClickListener(this, 0))
        (binding.otp as View).setOnClickListener(InvitationClickListener(this, 1))


        val params: HashMap<String, String> = HashMap()
        params.put("share_link", wishListUrl.toString())
        try {
            // Offline, no request is made and nothing is shown, so the screen keeps only the
            // user's name and avatar.
            if (NetworkUtils.isNetworkAvailable(this)){
                val token=AppPreferences.getAccessToken(this)

                val gson= Gson()
                // This JSON is used only for the log line; the map itself is what loadPage
                // receives.
                val paramsJsonObject = gson.toJson(params)
                Log.d("GIA_Mvk$123","moveWishListSupplierToFolderApi Req: $paramsJsonObject")

                // A missing token makes token!! throw; the catch below logs it and no request is
                // made.
                // The invitation is read by its link (get-wishlist-by-shared-token) and bound to the screen.
                val vm = viewModel!!
                val bearer = token!!
                // The liveData block starts once the activity is at least STARTED, and observing
                // with this ties the observer to the activity's lifecycle.
                androidx.lifecycle.liveData<app.network.Resource<Any?>>(kotlinx.coroutines.Dispatchers.IO) { app.loader3.loadPage(this, vm, bearer, params as HashMap<Any?, Any?>) }.observe(this,
                    Observer {

                            Log.d("GIA_Mvk$123", "moveWishListSupplierToFolderApi response1: $it")
                            (it.data as? com.raldarel.melsalia.data.model.user.WishListResponse)?.wishlist?.let { w -> bindInvitation(this, w) }
                    })
            }
        } catch (e: Exception) {
            // This catch covers only the synchronous setup above; errors inside the observer
            // happen later and are not caught here.
            ErrorLogger.log(
                e, "GIA_Mvk$123",
                "moveWishListSupplierToFolderApi"
            )
        }
    }

    companion object{
        fun bindInvitation(activity: GroupInvitationActivity,wishListProduct:WishListProduct){
            (activity.binding.mActivity as TextView).text="\"${wishListProduct.folderName}\""
            (activity.binding.binding as TextView).text=" by ${wishListProduct.buyerName}"
            if (wishListProduct.isAccepted){
                Toast.makeText(activity,"You have already Joined in ${wishListProduct.folderName}",
                    Toast.LENGTH_SHORT
                ).show()
                val intent = Intent(activity, MyWishListActivity::class.java).apply {
                    putExtra("share", "true")
                }
                activity.startActivity(intent)
                // Finishing removes the invitation screen, so Back from MyWishListActivity does
                // not return here.
                activity.finish()
            }
        }
    }
}
