/*
 * Routes activity results back to the screen that launched them, choosing the reaction by the
 * integer tag given at construction. It also serves as a Task continuation for a chat image
 * upload. The owner and payload are untyped, and each branch casts them to the types its tag
 * expects, so a mismatched pair fails with ClassCastException only when the callback runs. then()
 * ignores the tag and always treats owner and payload as the chat activity and a storage
 * reference.
 */
package app.listeners2

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.RecyclerView
import app.productdetails.callbacks2.ProductOverviewFragment
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.SplashActivityForShare
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import android.net.Uri

/**
 * The tag, owner and payload are fixed at construction, so each registration needs its own
 * instance built with the matching pair.
 */
class TaggedDispatcher(
    private val tag: Int,
    private val owner: Any?,
    private val payload: Any?
) : ActivityResultCallback<ActivityResult>, Continuation<Any?, Any?> {

    // The build had also merged library callbacks into this class: Firebase component factories
    // and provider subscriptions, data-transport's event store queries and drop records, a
    // fragment animator's cancel, a file-transfer callback, the Facebook SDK's init tracking and
    // a request cache's clean-up (then, tag 9). The libraries keep their own, and their internal
    // classes cannot be reached from the app.

    override fun onActivityResult(result: ActivityResult) {
        // These copies let each branch declare a narrower local named owner while still reaching
        // both raw constructor values.
        val payload_local = payload
        val owner_local = owner
        when (tag) {
            1 -> {
                // The casts run before the result code is checked, so a wrong type throws even on
                // a cancelled result.
                val owner = owner_local as ProductDetailsNewActivity
                val productId = payload_local as String
                if (result.resultCode == RESULT_OK) {
                    owner.callProductDetailsApi(productId, false, false)
                }
            }
            2 -> {
                // For tag 2 the roles are reversed: the activity arrives as payload, and the
                // optional header image path arrives as owner.
                val owner = payload_local as TopRankingCatActivity
                if (result.resultCode == RESULT_OK) {
                    val imagePath = owner_local as String?
                    if (imagePath != null) {
                        val request = Glide.with(owner).load(imagePath)
                            .placeholder(R.drawable.vector_placeholder)
                        val cachedRequest = (request as RequestBuilder<*>).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                        cachedRequest.into(owner.binding.headerImage)
                    }
                    // The category is reloaded with the activity's current subPosition and
                    // isFirstLoad, and the list then scrolls to that same index.
                    owner.loadCategory(owner.subPosition, owner.isFirstLoad)
                    (owner.binding.categoryList as RecyclerView).scrollToPosition(owner.subPosition)
                }
            }
            8 -> {
                val owner = owner_local as ProductOverviewFragment
                if (result.resultCode == RESULT_OK) {
                    // Unlike tag 1, the payload cast here runs only after RESULT_OK, so a
                    // cancelled result never touches it.
                    val SellerUserId = payload_local as String
                    owner.requestRecommendedProducts("" + SellerUserId)
                }
            }
            else -> {
                // Every tag other than 1, 2 and 8 lands here and expects the share splash activity
                // and a page path.
                val owner = owner_local as SplashActivityForShare
                val path = payload_local as String
                if (result.resultCode == RESULT_OK) {
                    owner.openPage(path)
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val pImgRef = owner as ChattingActivityNew
        val storageRef = payload as StorageReference
        // A failed task with an exception rethrows it, which fails the chained task. A failed task
        // whose exception is null falls through and still sets the path.
        if (!task.isSuccessful) task.exception?.let { throw it }
        // The same value is stored on the activity as text and returned, so the next task in the
        // chain receives it.
        pImgRef.uploadPath = storageRef.c().toString()
        return storageRef.c()
    }

    /**
     * then() in the typed form UploadTask.continueWithTask takes (ActionClickListener3, action 19):
     * after the upload, the image's download address.
     */
    val uploadContinuation: Continuation<UploadTask.TaskSnapshot, Task<Uri>>
        get() = Continuation { task -> then(task as Task<Any?>) as Task<Uri> }
}
