/*
 * Shows the signed-in user's account tab. Cached user data is drawn at once, then a fresh user
 * fetch and a first-page notification query run through the host activity's view models, and each
 * answer goes to ProfileResponseHandler by type. Menu rows, the photo and the share control each
 * get a HomeMenuClickListener numbered by row, while edit-photo opens a sheet of four
 * ProfileClickListener options. The fragment needs a HomeActivity host for its
 * updateProfileViewModel, homeViewModel and notificationViewModel.
 */
package app.supplier.list

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.loader.ProfileViewModel
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.ui.binding.AccountBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import data.DataHolder

private const val TAG = "AccountFragment_Mvk\$123"

/**
 * The Account tab of HomeActivity: the user's photo, name and contacts over a menu whose rows
 * HomeMenuClickListener serves (its type numbers are the row numbers used below), and the
 * notification badge fed by ProfileObserver (type 1 deletes the photo when the delete sheet says so).
 */
class AccountFragment : Fragment() {
    lateinit var binding: AccountBinding
    lateinit var viewModel: ProfileViewModel
    lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    lateinit var mediaPickerLauncher: ActivityResultLauncher<Intent>
    /** Unread count as last published; "" until the first count arrives. */
    var notificationCount: String = ""
    var alertDialog: AlertDialog? = null
    var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Activity Result API requires registration before the fragment is started, so both
        // launchers are made here rather than in onViewCreated; registering later throws
        // IllegalStateException.
        imagePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ProfilePicResultHandler(this, 0)
        )
        mediaPickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ProfilePicResultHandler(this, 1)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val activity = requireActivity() as HomeActivity
            // The activity's profile view model also carries the badge count HomeActivity shows.
            viewModel = activity.updateProfileViewModel!!
            binding.deleteAccount.setOnClickListener(HomeMenuClickListener(this, 0))
            binding.rowBlogs.setOnClickListener(HomeMenuClickListener(this, 1))
            binding.rowStories.setOnClickListener(HomeMenuClickListener(this, 2))
            binding.rowWishlist.setOnClickListener(HomeMenuClickListener(this, 3))
            binding.profileImage.setOnClickListener(HomeMenuClickListener(this, 4))
            binding.rowProfile.setOnClickListener(HomeMenuClickListener(this, 6))
            binding.rowAbout.setOnClickListener(HomeMenuClickListener(this, 7))
            binding.rowNotifications.setOnClickListener(HomeMenuClickListener(this, 8))
            binding.rowTerms.setOnClickListener(HomeMenuClickListener(this, 9))
            binding.rowPrivacy.setOnClickListener(HomeMenuClickListener(this, 10))
            binding.rowSettings.setOnClickListener(HomeMenuClickListener(this, 11))
            binding.rowEnquiries.setOnClickListener(HomeMenuClickListener(this, 12))
            binding.rowRfqs.setOnClickListener(HomeMenuClickListener(this, 13))
            binding.tvShare.setOnClickListener(HomeMenuClickListener(this, 14))
            binding.rowCalls.setOnClickListener(HomeMenuClickListener(this, 15))
            binding.editPhoto.setOnClickListener { showPhotoOptions() }
            // Observers are tied to the view's lifecycle, so they detach when the view is
            // destroyed and a new view registers its own.
            viewModel.notificationCount.observe(viewLifecycleOwner, ProfileObserver(this, 0))
            viewModel.photoAction.observe(viewLifecycleOwner, ProfileObserver(this, 1))
            // The cached user fills the screen at once, and loadProfile's answer can then replace
            // it.
            DataHolder.user?.let { setProfileData(it) }
            loadProfile()
            loadNotificationsCount()
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onViewCreated")
        }
    }

    /** Fetches the user again; ProfileResponseHandler type 1 fills the screen. */
    fun loadProfile() {
        try {
            val activity = requireActivity() as HomeActivity
            // Without a token the method returns before the progress bar is shown, so nothing is
            // left waiting on it.
            val token = AppPreferences.getAccessToken(activity) ?: return
            binding.progressBar.visibility = View.VISIBLE
            activity.homeViewModel.callGetUserApi(token).observe(viewLifecycleOwner) {
                ProfileResponseHandler(this, 1).invoke(it)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "loadProfile")
        }
    }

    /** First page of notifications; ProfileResponseHandler type 2 publishes the unread count. */
    fun loadNotificationsCount() {
        try {
            val activity = requireActivity() as HomeActivity
            val token = AppPreferences.getAccessToken(activity) ?: return
            // A missing stored user or id ends the request before any call is made.
            val userId = AppPreferences.getUser(activity)?.pkMobileUserID ?: return
            val params: MutableMap<String, String> = HashMap()
            params["buyer_id"] = userId
            // A limit of 10 with skip 0 asks for the first ten notifications only.
            params["limit"] = "10"
            params["skip"] = "0"
            // If the activity has no notification view model, the ?. chain makes no call and
            // attaches no observer.
            activity.notificationViewModel?.getnotificationCount(token, params)?.observe(viewLifecycleOwner) {
                ProfileResponseHandler(this, 2).invoke(it)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "loadNotificationsCount")
        }
    }

    /**
     * Counterpart of the progress bar that loadProfile shows.
     */
    fun hideContent() {
        binding.progressBar.visibility = View.GONE
    }

    fun setProfileData(user: UserAccount) {
        // Null parts are dropped and the result is trimmed: a first name of "Ann" with a null last
        // name gives "Ann", and two nulls give an empty name.
        val name = listOfNotNull(user.mobFirstName, user.mobLastName).joinToString(" ").trim()
        binding.userName.text = name
        binding.userEmail.text = user.mobEmail ?: ""
        binding.userPhone.text = user.mobUserPhone ?: ""
        binding.schoolName.text = user.mobUserSchoolName ?: ""
        val avatar = user.mobUserAvatar
        // Avatar strings of 20 characters or fewer, including empty ones, count as no photo and
        // show the placeholder.
        if (avatar != null && avatar.length > 20) {
            // Glide.with(this) ties the load to this fragment's lifecycle, and the placeholder
            // shows until the image arrives.
            Glide.with(this).load(avatar).placeholder(R.drawable.ic_placeholder).into(binding.profileImage)
        } else {
            binding.profileImage.setImageResource(R.drawable.ic_placeholder)
        }
    }

    /**
     * Draws the current window into the activity's profile backdrop once, then opens the activity's
     * profile photo dialog over it.
     */
    fun takeScreenshot(activity: HomeActivity) {
        try {
            // The capture runs only while the activity holds no backdrop, so later calls reuse the
            // first bitmap even if the screen has changed.
            if (activity.bitMapBackgroundProfile == null) {
                val rootView = activity.window.decorView.rootView
                // A window not yet laid out has zero size, and Bitmap.createBitmap rejects a zero
                // width or height.
                if (rootView.width > 0 && rootView.height > 0) {
                    // Four bytes a pixel: a 1080 by 2400 window takes 10,368,000 bytes.
                    val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
                    rootView.draw(Canvas(bitmap))
                    activity.bitMapBackgroundProfile = bitmap
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "takeScreenshot: " + e.message)
        } finally {
            // This sits in finally so that the dialog opens even when the capture was skipped or
            // failed; the backdrop may then still be null.
            activity.showProfileDialog(1)
        }
    }

    /** Camera, gallery, delete and view, as ProfileClickListener types 0 to 3. */
    fun showPhotoOptions() {
        val activity = requireActivity() as HomeActivity
        // A new sheet is built on every tap, and each option's listener receives it along with
        // this fragment and its type.
        val sheet = BottomSheetDialog(activity)
        sheet.setContentView(R.layout.dialog_photo_options)
        sheet.findViewById<TextView>(R.id.option_camera)?.setOnClickListener(ProfileClickListener(sheet, this, 0))
        sheet.findViewById<TextView>(R.id.option_gallery)?.setOnClickListener(ProfileClickListener(sheet, this, 1))
        sheet.findViewById<TextView>(R.id.option_delete)?.setOnClickListener(ProfileClickListener(sheet, this, 2))
        sheet.findViewById<TextView>(R.id.option_view)?.setOnClickListener(ProfileClickListener(sheet, this, 3))
        sheet.show()
    }
}
