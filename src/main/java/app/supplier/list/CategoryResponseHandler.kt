/*
 * Routes each Resource callback to one of two response shapes, chosen by mode: mode 0 handles a
 * HotCategoriesResponse and any other mode handles a CompanyDetailsResponse. Each branch first
 * logs the whole resource as JSON. It then branches on the status ordinal, updating the fragment's
 * view model LiveData and its loading or dialog flags. A null resource is ignored, and exceptions
 * raised inside either branch are caught and logged rather than rethrown.
 */
package app.supplier.list

import android.util.Log
import android.widget.Toast
import app.network.Resource
import app.logging.ErrorLogger
import views.ViewFinder
import com.raldarel.melsalia.data.model.newdesign.CompanyDetailsResponse
import com.raldarel.melsalia.data.model.newdesign.HotCategoriesResponse
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.google.gson.Gson

/**
 * Implementing Function1 lets an instance be passed wherever a (Resource<*>?) -> Unit callback is
 * expected; mode is fixed at construction and picks the branch on every call.
 */
class CategoryResponseHandler(
    private val fragment: AllCategoriesFragment,
    private val mode: Int
) : Function1<Resource<*>?, Unit> {

    override fun invoke(resource: Resource<*>?) {
        // Only 0 selects the hot-categories branch; 1, 2 or any negative value all fall to else.
        when (mode) {
            0 -> {
                if (resource != null) {
                    val data = resource.data
                    try {
                        // Serializing happens inside the try, so a Gson failure is caught below
                        // before any status handling runs.
                        ViewFinder.log(fragment.viewModel, "callGetHotCategories:Response:" + Gson().toJson(resource))
                        // Status ordinal: 0 = success, 1 = error
                        when (resource.status.ordinal) {
                            0 -> {
                                fragment.viewModel.loading.setValue(false)
                                // The !! and cast throw if data is null or another type; loading
                                // has already been cleared, and the catch below logs the failure.
                                val categories = data!! as HotCategoriesResponse
                                // Only 200 and 400 act; any other status code leaves hotCategories
                                // unchanged.
                                when (categories.status) {
                                    200 -> fragment.viewModel.hotCategories.setValue(categories)
                                    // A 400 triggers a different fetch, with argument 0, instead
                                    // of publishing categories.
                                    400 -> fragment.fetchJustForYouProducts(0)
                                }
                            }

                            1 -> {
                                fragment.viewModel.loading.setValue(false)
                                ErrorLogger.logError(null, "AllCatFrag_Mvk\$123", "callGetHotCategories:ERROR:" + resource.message)
                                Toast.makeText(fragment.activity, "Something went wrong try again", Toast.LENGTH_SHORT).show()
                                val activity = fragment.activity
                                // The host is finished only when it is an AllCategoriesActivity;
                                // under any other host the fragment stays open after the toast.
                                if (activity is AllCategoriesActivity) {
                                    activity.finish()
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ErrorLogger.logError(ex, "AllCatFrag_Mvk\$123", "getHotCategories")
                    }
                }
            }

            else -> {
                if (resource != null) {
                    try {
                        val data = resource.data
                        val msg = "callGetSubCategories:Response:" + Gson().toJson(resource)
                        Log.d("AllCatFrag_Mvk\$123", msg)
                        // Status ordinal: 0 = success, 1 = error, 2 = loading
                        when (resource.status.ordinal) {
                            0 -> {
                                // The cast runs before the dialog is hidden, so null or
                                // wrong-typed data throws here and leaves the dialog visible.
                                val subcategories = data!! as CompanyDetailsResponse
                                fragment.setDialogVisible(false)
                                // Status is nullable here; null or any non-200 value leaves
                                // subCategories unchanged.
                                if (subcategories.status != null && subcategories.status == 200) {
                                    fragment.viewModel.subCategories.setValue(subcategories)
                                }
                            }

                            1 -> {
                                fragment.setDialogVisible(false)
                                ViewFinder.log(fragment.viewModel, "callGetAllCategories:ERROR:" + resource.message)
                            }

                            // A loading emission shows the dialog, and a later success or error
                            // hides it again.
                            2 -> fragment.setDialogVisible(true)
                        }
                    } catch (ex: Exception) {
                        ErrorLogger.logError(ex, "AllCatFrag_Mvk\$123", "getSubCategories")
                    }
                }
            }
        }
    }
}
