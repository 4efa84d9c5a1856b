/*
 * Applies values emitted for a PostRfqFragment to its views and navigation, and the type fixed at
 * construction picks the handling. Types 0 and 1 read a Resource and switch on its status, using a
 * progress view or dialog while loading. Type 2 fills the form from a PostRfqModel, and 3 replaces
 * the item list. Types 4 to 6 click the icon, close the activity or relaunch it, and any other
 * type launches an Intent.
 */
package app.rfq3

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.inquiry.model.RfqListResponse2
import app.logging.ErrorLogger
import app.network.Resource
import app.network.Status
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.inquiry.model.PostRfqModel
import com.google.gson.Gson
import data.AppData
import data.DataHolder
import org.json.JSONObject

/**
 * Implementing Function1 lets an instance be passed where a one-argument lambda returning Unit is
 * expected.
 */
class PostRfqResultHandler (private val owner: PostRfqFragment, private val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(observerEvent: Any?) {
        when (type) {
            0 -> {
                // A null value is ignored, and a non-null one must be a Resource.
                if (observerEvent != null) {
                    val response: Resource<*> = observerEvent as Resource<*>
                    ErrorLogger.log(
                        "PostRfqFrag_Mvk$123",
                        "callPostNewRfqApi Response:" + Gson().toJson(response)
                    )

                    when (response.status) {
                        Status.SUCCESS -> {
                            owner.binding.progress.visibility = View.GONE
                            owner.progressDialog?.dismiss()
                            // Only a CommonResponse whose status is the string "200" updates the
                            // form; its data, or an empty string when null, goes into searchText.
                            val mResponse: CommonResponse? = response.data as CommonResponse?
                            if (mResponse != null && mResponse.status == "200") {
                                //success case here
                                val message: String? = mResponse.data ?: ""
                                owner.binding.searchText.setText(message)
                            }
                        }

                        // On error only the inline progress view is hidden, and the dialog is left
                        // as it is.
                        Status.ERROR -> {
                            owner.binding.progress.visibility = View.GONE
                        }

                        Status.LOADING -> {
                            owner.binding.progress.visibility = View.VISIBLE
                        }
                    }
                }
            }
            1 -> {
                if (observerEvent != null) {
                    val response: Resource<*> = observerEvent as Resource<*>
                    val gsonString = Gson()
                    val jsonString: String = gsonString.toJson(response)
                    ErrorLogger.log("PostRfqFrag_Mvk$123", "callPostNewRfqApi Response:$jsonString")
                    when (response.status) {
                        Status.SUCCESS -> {
                            owner.progressDialog?.dismiss()
                            val mResponse: RfqListResponse2? =
                                response.data as RfqListResponse2?
                            if (mResponse != null) {
                                // Here status is an integer compared with 200, unlike the string
                                // check in type 0.
                                when (mResponse.status) {
                                    200 -> {
                                        //success case here
                                        val messageData = mResponse.message

                                        // The static request type is set before RfqSuccessFragment
                                        // replaces frame_layout. The transaction goes on the back
                                        // stack under the same tag, so Back returns to the form.
                                        PostRfqActivity.requestType = "post_rfq_success"
                                        val fragmentManager: FragmentManager =
                                            (owner.activity as PostRfqActivity).supportFragmentManager
                                        fragmentManager.commit {
                                            replace(
                                                R.id.frame_layout,
                                                RfqSuccessFragment(),
                                                "post_rfq_success"
                                            )
                                            addToBackStack("post_rfq_success")
                                        }
                                        // Only a termsAgreed of exactly "false" becomes "true"; a
                                        // null user or any other value is left alone.
                                        if (DataHolder.user?.termsAgreed == "false") {
                                            DataHolder.user?.termsAgreed = "true"
                                        }
                                    }
                                    400 -> {
                                        // error case here
                                        val messageData = mResponse.message
                                        Toast.makeText(
                                            owner.activity as PostRfqActivity,
                                            messageData,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // The primary button is re-enabled on 400, on unknown
                                        // statuses and on ERROR, so the user can submit again. On
                                        // 401 it is left unchanged.
                                        owner.binding.primaryButton.isEnabled = true
                                    }
                                    401 -> {
                                        (owner.activity as PostRfqActivity).showSessionExpired(
                                            owner.activity as PostRfqActivity
                                        )
                                    }
                                    else -> {
                                        val jsonString2: String = gsonString.toJson(response)
                                        ErrorLogger.logError(
                                            null,
                                            "PostRfqFrag_Mvk$123",
                                            "Post Rfq:else:1095:$jsonString2"
                                        )
                                        owner.binding.primaryButton.isEnabled = true
                                    }
                                }
                            }
                        }
                        // In this branch the dialog tracks the call: LOADING shows it, and SUCCESS
                        // and ERROR dismiss it.
                        Status.ERROR -> {
                            owner.progressDialog?.dismiss()
                            owner.binding.primaryButton.isEnabled = true
                            val jsonString3: String = gsonString.toJson(response)
                            ErrorLogger.logError(
                                null,
                                "PostRfqFrag_Mvk$123",
                                "Post Rfq:1104:$jsonString3"
                            )

                        }
                        Status.LOADING -> {
                            owner.progressDialog?.show()
                        }
                    }
                }
            }
            2 -> {
                // The value must be a non-null PostRfqModel. Each field is copied only when
                // non-null, so otherwise the existing text stays.
                val response: PostRfqModel = observerEvent as PostRfqModel
                response.productName?.let { owner.binding.helperText.setText(it) }
                response.quantity?.let { owner.binding.errorText.setText(it) }
                response.units?.let {
                    val data = AppData.rfqOptionsResponse
                    // The unit id is mapped to display text by scanning the loaded units list. The
                    // last match wins, no match gives an empty string, and the !! requires the
                    // options to be loaded.
                    var value: String? = ""
                    data?.data?.unitsList!!.forEach { uValue ->
                        if (uValue.id == response.units) {
                            value = uValue.value!!
                        }
                    }
                    // Passing false skips filtering, so setting the text does not open the
                    // suggestion list.
                    owner.binding.dropdown.setText(value, false)
                }

                response.description?.let { owner.binding.searchText.setText(it) }
                val furtherInfo: String? = response.furtherSpecifyDetails
                val productAttributeJson: String? = response.productAttributes
                // Attributes are parsed only when they are non-blank, not the text "null" and
                // contain "attributes". Text that is not valid JSON, or that has no attributes
                // key, makes JSONObject or getJSONArray throw JSONException.
                if (!productAttributeJson.isNullOrBlank() && !productAttributeJson.equals("null")
                    && productAttributeJson.contains("attributes")
                ) {
                    val json: JSONObject = JSONObject(productAttributeJson)
                    owner.requestJson = json
                    owner.requestArray = json.getJSONArray("attributes")
                }
            }

            3 -> {
                // The old list is emptied, and then the field points at the emitted list, which
                // must be an ArrayList.
                owner.items.clear()
                owner.items = observerEvent as ArrayList<Any?>
            }
            4 -> {
                owner.binding.icon.performClick()
            }
            5 -> {
                owner.progressDialog?.dismiss()
                DataHolder.productSearchText="PostRfqActivity"
                (owner.activity as PostRfqActivity).finish()
            }
            6 -> {
                // The current activity is finished first, and then a new PostRfqActivity starts
                // with requestType "post_rfq_request". Any exception is logged instead of
                // propagated.
                try {
                    (owner.activity as PostRfqActivity).finish()
                    PostRfqActivity.requestType = "post_rfq_request"
                    owner.startActivity(
                        (Intent(
                            (owner.activity as PostRfqActivity),
                            PostRfqActivity::class.java
                        ))
                    )
                } catch (ex: Exception) {
                    ErrorLogger.logError(ex,"PostRfqFrag_Mvk$123","postRfqViewModel.reLaunchActivity")
                }

            }
            else -> {
                // Every other type expects an Intent and launches it through activityLauncher.
                owner.activityLauncher.launch(observerEvent as Intent)
            }
        }
    }
}
