/*
 * Applies one network Resource result to SupplierListFragment2's rows, paging fields and loading
 * flag. Kind 0 reads a SubCategoryResponse with an integer status and also refreshes the
 * sub-category strip. Every other kind reads a CompaniesListNewResponse with a string status. The
 * page given at construction decides whether a successful result replaces the list (page 0) or
 * goes to handleCompaniesResult after the fragment's page counter is advanced. The 400 and
 * other-status branches, and the loading and error paths, look at the fragment's skip instead.
 */
package app.supplier.list

import android.util.Log
import android.view.View
import app.logging.ErrorLogger
import app.network.Resource
import com.raldarel.melsalia.data.model.home.SubCategoryResponse
import com.raldarel.melsalia.data.model.newdesign.CompaniesListNewResponse
import com.google.gson.Gson

class SupListResponseHandler(
    private val fragment: SupplierListFragment2,
    private val page: Int,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * A null result returns with nothing changed; the cast sits outside the try, so a value that
     * is not a Resource throws to the caller instead of being logged.
     */
    override fun invoke(responseAny: Any?) {
        when (kind) {
            0 -> {
                val response = responseAny as Resource<*>? ?: return
                try {
                    Log.d("SupList_frag_Mvk$123","callGetProductsManufactures Res:" + Gson().toJson(response))
                    when (response.status) {
                        Resource.Status.SUCCESS -> {
                            // Clearing the flag here is what lets SupListObserver kind 0 reload
                            // again, since it only fetches while this flag is false.
                            fragment.supListViewModel.loading.value = false

                            @Suppress("UNCHECKED_CAST")
                            val data = response.data as SubCategoryResponse

                            when (data.status) {
                                200 -> {
                                    if (page == 0) {
                                        fragment.companies.clear()
                                        fragment.binding.imageView.visibility = View.GONE
                                        fragment.binding.textView.visibility = View.GONE
                                        fragment.binding.recyclerView.visibility = View.VISIBLE

                                        // A null manufacturers list throws here, after the rows
                                        // were cleared; the catch logs it, and the cleared rows
                                        // stay cleared without the adapter being notified.
                                        val manufacturers = data.data?.manufactures!!
                                        if (manufacturers.size > 0) {
                                            fragment.companies.addAll(manufacturers)
                                            fragment.adapter!!.notifyDataSetChanged()
                                        } else {
                                            fragment.showLoadingState()
                                            fragment.binding.recyclerView.visibility = View.GONE
                                        }
                                        // One to nine rows marks the last page, while an empty
                                        // list or ten or more rows falls to the else branch. For
                                        // example, 7 rows stop paging, and 10 rows with a count of
                                        // 25 set skip to page times ten and add the loading
                                        // footer.
                                        if (fragment.companies.size != 0 && fragment.companies.size < 10) {
                                            fragment.isLastPage = true
                                        } else {
                                            fragment.skip = fragment.page * 10
                                            if (data.data!!.count!! > 10) {
                                                fragment.adapter?.addLoadingFooter()
                                            }
                                        }

                                        // When the response has no sub-category list, the states
                                        // from the previous load are kept rather than cleared.
                                        data.subCategories?.let {
                                            fragment. states = it
                                        }

                                        if (fragment.states.isEmpty()) {
                                            fragment.binding.subCategoryRecycler.visibility = View.GONE
                                        } else {
                                            fragment.binding.subCategoryRecycler.visibility = View.VISIBLE
                                            fragment.setupStateAdapter(fragment.unusedCounter)
                                        }
                                    } else {
                                        // Pagination loading
                                        fragment.page++
                                        fragment.handleCompaniesResult(data.data?.manufactures)
                                    }
                                }
                                400 -> {
                                    // This branch tests skip rather than the constructor's page.
                                    // With no offset yet, the rows are emptied and the empty state
                                    // shown; otherwise only the paging footer is removed and the
                                    // listed rows stay.
                                    if (fragment.skip == 0) {
                                        fragment.companies.clear()
                                        fragment.showLoadingState()
                                        fragment.binding.recyclerView.visibility = View.GONE
                                    } else {
                                        fragment.adapter!!.removeLoadingFooter()
                                    }
                                    Log.d("SupList_frag_Mvk$123","400")
                                }
                                else -> {
                                    // Any status other than 200 and 400 is handled like 400, minus
                                    // the log line.
                                    if (fragment.skip == 0) {
                                        fragment.companies.clear()
                                        fragment.showLoadingState()
                                        fragment.binding.recyclerView.visibility = View.GONE
                                    } else {
                                        fragment.adapter!!.removeLoadingFooter()
                                    }
                                }
                            }
                        }
                        Resource.Status.LOADING -> {
                            // Only a first-page load raises the loading flag; later pages leave
                            // the flag as it is.
                            if (fragment.skip == 0) {
                                fragment.binding.imageView.visibility = View.GONE
                                fragment.binding.textView.visibility = View.GONE
                                fragment.supListViewModel.loading.value = true
                            }
                        }
                        Resource.Status.ERROR -> {
                            // The empty state is shown only when nothing is listed yet. Errors
                            // while paging, or with items already shown, leave the rows as they
                            // are; a later page's error drops its loading footer and lets the page
                            // be asked for again.
                            if (fragment.skip == 0) {
                                fragment.supListViewModel.loading.value = false
                            } else {
                                fragment.adapter!!.removeLoadingFooter()
                                fragment.isLastPage = false
                            }
                            if (fragment.skip == 0 && fragment.companies.size == 0) {
                                fragment.showLoadingState()
                                fragment.binding.recyclerView.visibility = View.GONE
                            }
                        }
                    }
                } catch (e: Exception) {
                    // This catches failures of the casts and the !! checks above, so a malformed
                    // response is logged instead of crashing, while any UI changes made before the
                    // failure stay applied.
                    ErrorLogger.logError(e, "SupList_frag_Mvk$123", "callGetProductsManufactures")
                }
            }
            else -> {
                val response = responseAny as Resource<*>? ?: return
                try {
                    Log.d("SupList_frag_Mvk$123","fetchCompanyList:Res:" + Gson().toJson(response))
                    when (response.status) {
                        Resource.Status.SUCCESS -> {
                            fragment.supListViewModel.loading.value = false

                            @Suppress("UNCHECKED_CAST")
                            val data = response.data as CompaniesListNewResponse

                            // Unlike kind 0, the status here is a string, so each case matches on
                            // text.
                            when (data.status) {
                                "200" -> {
                                    if (page == 0) {
                                        fragment.companies.clear()
                                        fragment.binding.imageView.visibility = View.GONE
                                        fragment.binding.textView.visibility = View.GONE
                                        fragment.binding.recyclerView.visibility = View.VISIBLE
                                        // A null data list throws here, after the rows were
                                        // cleared, and the catch below logs it.
                                        val newCompanies = data.data!!
                                        if (newCompanies.size > 0) {
                                            fragment.companies.addAll(newCompanies)
                                            fragment.adapter!!.notifyDataSetChanged()
                                        } else {
                                            fragment.showLoadingState()
                                            fragment.binding.recyclerView.visibility = View.GONE
                                        }

                                        // Unlike kind 0, an empty first page also marks the last
                                        // page, because zero is under ten. So 0 or 7 rows stop
                                        // paging, while 10 rows with a totalCount of 25 add the
                                        // footer.
                                        if (fragment.companies.size < 10) {
                                            fragment.isLastPage = true
                                        } else {
                                            fragment.skip = fragment.page * 10
                                            // When ten or more rows arrive, totalCount must be
                                            // present, or the !! throws into the catch after the
                                            // rows were already added.
                                            if (data.totalCount!! > 10) {
                                                fragment.adapter?.addLoadingFooter()
                                            }
                                        }
                                    } else {
                                        // Pagination loading
                                        fragment.page++
                                        val newCompanies = data.data!!
                                        // Later pages pass their rows on even when the list is
                                        // empty; how an empty or short page ends paging is left to
                                        // handleCompaniesResult.
                                        fragment.handleCompaniesResult(newCompanies)
                                    }
                                }
                                "400" -> {
                                    if (fragment.skip == 0) {
                                        fragment.companies.clear()
                                        fragment.showLoadingState()
                                        fragment.binding.recyclerView.visibility = View.GONE
                                    } else {
                                        fragment.adapter!!.removeLoadingFooter()
                                    }
                                    Log.d("SupList_frag_Mvk$123","400")
                                }
                                "401" -> {
                                }
                                else -> {
                                    // Any status other than 200, 400 and 401 is handled like 400,
                                    // minus the log line.
                                    if (fragment.skip == 0) {
                                        fragment.companies.clear()
                                        fragment.showLoadingState()
                                        fragment.binding.recyclerView.visibility = View.GONE
                                    } else {
                                        fragment.adapter!!.removeLoadingFooter()
                                    }
                                }
                            }
                        }
                        Resource.Status.LOADING -> {
                            if (fragment.skip == 0) {
                                // Unlike kind 0, the empty-state image and text are not hidden
                                // here while the first page loads.
                                fragment.supListViewModel.loading.value = true

                            }
                        }
                        Resource.Status.ERROR -> {
                            // Unlike kind 0, an error on the first page shows the empty state even
                            // when items are already listed. As in kind 0, a later page's error
                            // drops its loading footer and lets the page be asked for again.
                            if (fragment.skip == 0) {
                                fragment.supListViewModel.loading.value = false
                                fragment.showLoadingState()
                                fragment.binding.recyclerView.visibility = View.GONE
                            } else {
                                fragment.adapter!!.removeLoadingFooter()
                                fragment.isLastPage = false
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failure is logged under its own label, so it can be told apart from kind 0
                    // in the log.
                    ErrorLogger.logError(e, "SupList_frag_Mvk$123", "fetchCompanyList:Res")
                }
            }
        }
    }
}
