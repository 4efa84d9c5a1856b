/*
 * Handles network results for the story details screen, as a one-argument function that is handed
 * a Resource. Mode 0 handles the full-view response. LOADING swaps the content for a shimmer.
 * SUCCESS with status 200 copies the story into DataHolder.storyData, fills the activity's views,
 * wires click listeners and finally asks the activity to mark the story read. Any other mode
 * handles a bookmark toggle response: it closes the activity's loading dialog and syncs the
 * bookmark flag in both DataHolder.storyData and the icon.
 */
package app.stories.listeners

import app.model.StoryFullViewRes
import app.model.StoryItem
import app.model.StoryReadResponse
import app.network.Resource
import app.network.Status
import app.util2.AppUtils
import dates.DateUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.stories.StoryDetailsActivity
import com.google.gson.Gson
import data.DataHolder
import app.logging.ErrorLogger
import kotlin.jvm.internal.Lambda

/**
 * mode selects the branch of invoke: 0 for the full-view response, and every other value for the
 * bookmark response. Lambda<Unit>(1) records an arity of one to match the single argument.
 */
internal class StoryDetailsCallback(
    private val activity: StoryDetailsActivity,
    private val mode: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // p1 must be null or a Resource. Null is ignored, and any other type makes this
                // cast throw ClassCastException.
                val resource = p1 as Resource<*>?
                if (resource != null) {
                    // Statuses other than LOADING, SUCCESS and ERROR fall through to the empty
                    // else and are ignored.
                    when (resource.status) {
                        Status.LOADING -> {
                            // LOADING hides the content and shows the shimmer placeholder. The
                            // SUCCESS and ERROR branches call hideShimmer on the activity.
                            activity.binding.layoutContent.visibility = View.GONE
                            activity.binding.layoutShimmer.visibility = View.VISIBLE
                            activity.bindingShimmer.shimmerLayout.startShimmer()
                            Log.d("StoryDetails_Mvk$123", "LOADING")
                        }

                        Status.SUCCESS -> {
                            // hideShimmer runs before the null and status checks. So the
                            // placeholder goes away even when the body is null or its status is
                            // not 200, in which case the code only logs.
                            activity.hideShimmer()

                            val res = resource.data as StoryFullViewRes?
                            if (res != null) {
                                ErrorLogger.log(
                                    "StoryDetails_Mvk$123",
                                    "callStoriesFullView Res:" + Gson().toJson(res)
                                )
                                ErrorLogger.log("StoryDetails_Mvk$123", "Status" + res.status)

                                // Only status 200 fills the screen. Any other value goes to the
                                // else branch, which logs res.message and leaves the views
                                // untouched.
                                if (res.status == 200) {
                                    res.message

                                    // Serializing storyFullView to JSON and parsing it back as
                                    // StoryItem converts between the two model types. Fields whose
                                    // JSON names match are copied, and unmatched fields are not
                                    // set from the JSON.
                                    val obj = Gson().fromJson(
                                        Gson().toJson(res.data.storyFullView),
                                        StoryItem::class.java
                                    ) as StoryItem

                                    ErrorLogger.log("StoryDetails_Mvk$123", "isLiked ==> " + obj.isLiked)
                                    ErrorLogger.log(
                                        "StoryDetails_Mvk$123",
                                        "likesCount ==> " + obj.likesCount
                                    )

                                    // From here on, DataHolder.storyData is the same object as
                                    // obj. So the like, likes count and bookmark values shown
                                    // below come from this server response.
                                    DataHolder.storyData = obj
                                    ErrorLogger.log(
                                        "StoryDetails_Mvk$123",
                                        "Id: " + DataHolder.storyData.storyId
                                    )

                                    obj.isLiked = DataHolder.storyData.isLiked

                                    // UPdating Data in UI and local
                                    try {
                                        activity.hideShimmer()
                                        // contentBinding keeps the whole response. The read status
                                        // and story id used at the end are taken back out of it.
                                        activity.contentBinding = res
                                        activity.binding.ivOverlay.visibility = View.VISIBLE
                                        // Overlay clicks go to StoryDetailsClickListener action 1.
                                        // The bookmark and like icons use actions 2 and 3 of the
                                        // same listener.
                                        activity.binding.ivOverlay.setOnClickListener(
                                            StoryDetailsClickListener(
                                                activity,
                                                1
                                            )
                                        )
                                        // Glide shows story_dummy until the image at storyImage
                                        // has loaded into ivStoryImage.
                                        Glide.with(activity)
                                            .load(res.data.storyFullView.storyImage)
                                            .placeholder(R.drawable.story_dummy)
                                            .into(activity.binding.ivStoryImage)
                                        activity.updateLikeIcon(DataHolder.storyData.isLiked.toString())
                                        activity.binding.tvTitle.setText("" + res.data.storyFullView.storyTitle)

                                        try {
                                            // In Kotlin, "" + null yields "null", so this is equal
                                            // exactly when sellerCompanyName is null. In that case
                                            // the seller row is hidden; otherwise it is shown with
                                            // the company name.
                                            if (("" + res.data
                                                    .sellerDetails.sellerCompanyName) == "null"
                                            )
                                                activity.binding.layoutSeller.visibility =
                                                    View.GONE
                                            else {
                                                activity.binding.layoutSeller.visibility =
                                                    View.VISIBLE
                                                activity.binding.tvSellerName.setText(
                                                    "" + res.data.sellerDetails
                                                        .sellerCompanyName
                                                )
                                            }
                                        } catch (e: Exception) {
                                            // Any exception while reading the seller details is
                                            // printed and hides the seller row, so the rest of the
                                            // screen still gets filled in.
                                            e.printStackTrace()
                                            activity.binding.layoutSeller.visibility = View.GONE

                                        }

                                        // The short and full descriptions are joined with a
                                        // newline into one text view.
                                        activity.binding.tvDescription.setText(
                                            res.data.storyFullView
                                                .storyShortDescription + "\n" +
                                                    res.data.storyFullView
                                                        .storyDescription
                                        )

                                        // A likes count of 0 leaves tvLikesCount with whatever
                                        // text it already holds. Any other value, e.g. 12, is
                                        // shown as "12".
                                        if (("" + DataHolder.storyData.likesCount) != "0")
                                            activity.binding.tvLikesCount.setText(
                                                "" + DataHolder.storyData.likesCount
                                            )
                                        // createdAt is converted to a string and passed to
                                        // DateUtils.formatDate, and the result is shown as the
                                        // story date.
                                        activity.binding.tvDate.setText(
                                            DateUtils.formatDate(
                                                res.data
                                                    .storyFullView.createdAt
                                                    .toString()
                                            )
                                        )

                                        activity.binding.ivOverlay.visibility = View.GONE
                                        activity.binding.ivShare.setOnClickListener(
                                            StoryActionClickListener(
                                                activity,
                                                res,
                                                0
                                            )
                                        )

                                        // An isBookmarked value whose string form is "0" shows the
                                        // outline icon. Any other value shows the filled icon.
                                        if (DataHolder.storyData.isBookmarked.toString() == "0")
                                            activity.binding.ivBookmark.setImageResource(R.drawable.ic_bookmark_line_red_24px)
                                        else
                                            activity.binding.ivBookmark.setImageResource(R.drawable.ic_bookmark_fill)

                                        activity.binding.ivBookmark.setOnClickListener(
                                            StoryDetailsClickListener(
                                                activity,
                                                2
                                            )
                                        )
                                        activity.binding.ivLike.setOnClickListener(
                                            StoryDetailsClickListener(
                                                activity,
                                                3
                                            )
                                        )

                                        activity.binding.tvSellerName.setText(
                                            "" + res.data.sellerDetails
                                                ?.sellerCompanyName
                                        )
                                        // Both this handler and the share icon use
                                        // StoryActionClickListener with the same response. The
                                        // last argument picks the action: 0 for share, 1 for
                                        // seller.
                                        activity.binding.tvSellerName.setOnClickListener(
                                            StoryActionClickListener(
                                                activity,
                                                res,
                                                1
                                            )
                                        )
                                        // likedStatus receives the string form of isReaded. The
                                        // safe calls make a missing response, data, storyFullView
                                        // or flag yield "null" rather than throw.
                                        activity.likedStatus =
                                            activity.contentBinding?.data?.storyFullView
                                                ?.isReaded.toString()
                                        Log.d(
                                            "StoryDetails_Mvk$123",
                                            "readStatus::" + activity.likedStatus
                                        )

                                        // markStoryRead runs only when contentBinding holds a
                                        // storyFullView, and it receives pkStoryID as a string. It
                                        // is the last step, after every view has been filled.
                                        activity.contentBinding?.data?.storyFullView
                                            ?.let { storyFullView ->
                                                activity.markStoryRead(
                                                    storyFullView.pkStoryID.toString()
                                                )
                                            }

                                    } catch (e: Exception) {
                                        // Any exception while filling the views is logged with the
                                        // label assignData. Every step after the failing one is
                                        // skipped, including markStoryRead.
                                        ErrorLogger.logError(e, "StoryDetails_Mvk$123", "assignData")
                                    }
                                } else {
                                    ErrorLogger.log(
                                        "StoryDetails_Mvk$123",
                                        "Error: " + res.message
                                    )
                                }
                            }
                        }

                        // ERROR removes the shimmer and logs the payload. No message is shown to
                        // the user in this branch.
                        Status.ERROR -> {
                            activity.hideShimmer()
                            Log.d("StoryDetails_Mvk$123", "Error1 " + resource.data)
                        }

                        else -> {}
                    }
                }
            }

            else -> {
                // Non-zero modes treat p1 as the bookmark toggle result. Only SUCCESS and ERROR
                // act, and both dismiss the activity's loading dialog first.
                val resource = p1 as Resource<*>?
                if (resource != null) {
                    when (resource.status) {
                        Status.SUCCESS -> {
                            activity.loadingDialog.dismiss()

                            val gson = Gson()
                            // A SUCCESS resource must carry data. Null throws NullPointerException
                            // here, and data of another type makes the cast below throw
                            // ClassCastException.
                            val responseData = resource.data!!
                            Log.d(
                                "StoryDetails_Mvk$123",
                                "BookmarkedApi:===> " + gson.toJson(responseData)
                            )
                            val data = responseData as StoryReadResponse

                            if (data.getStatus() == 200) {
                                // Worked cases: a bookmarked value of 0 gives "0" and the outline
                                // icon, and 1 gives "1" and the filled icon. A null data object
                                // gives "null", which is not "0", so the flag is stored as "1".
                                val isBookmarked = "" + data.getData()?.isBookmarked()
                                val resMessage: String? = data.getMessage()
                                if (("" + isBookmarked) == "0") {

                                    // DataHolder.storyData is updated together with the icon, so
                                    // the stored flag matches the icon that is shown.
                                    DataHolder.storyData.setBookmarked("0")
                                    activity.binding.ivBookmark.setImageResource(R.drawable.ic_bookmark_line_red_24px)

                                } else {
                                    DataHolder.storyData.setBookmarked("1")
                                    activity.binding.ivBookmark.setImageResource(R.drawable.ic_bookmark_fill)
                                }

                                // The server message is toasted for both bookmark states. A null
                                // message appears as "null".
                                Toast.makeText(activity, "" + resMessage, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(
                                    activity, "" + data.getMessage(), Toast.LENGTH_SHORT
                                ).show()
                            }

                        }

                        // ERROR only dismisses the dialog. The bookmark icon and the stored flag
                        // stay unchanged.
                        Status.ERROR -> {
                            activity.loadingDialog.dismiss()
                        }

                        else -> {}
                    }
                }
            }
        }

    }
}
