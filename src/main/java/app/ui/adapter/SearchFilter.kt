/*
 * Runs text filtering for several list adapters through one Filter, with the mode choosing both
 * the source adapter type and the match rule. performFiltering, which Android's Filter runs on a
 * worker thread, reads the source's unfiltered list or runs a cursor query and puts the matches
 * into FilterResults. publishResults then runs on the UI thread, writes those matches back into
 * the same source and notifies it. Company and listing modes match substrings and issue mode
 * matches prefixes, both ignoring case, while the remaining mode delegates to a CursorAdapter
 * query.
 */
package app.ui.adapter

import android.database.Cursor
import android.util.Log
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import app.company.CompanyListAdapter
import app.listing.adapter.FilterAdapter
import app.model.Company
import app.model.FeedbackData
import app.model.CategoryNode as FilterData
import androidx.cursoradapter.widget.CursorAdapter
import java.util.Locale

class SearchFilter : Filter {
    private val mode: Int
    private lateinit var source : Filterable

    constructor(){
        mode = MODE_SOURCE
    }

    constructor(source: Filterable, mode: Int) {
        this.mode = mode
        this.source = source
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        var filterResults = FilterResults()

        when(mode) {
            // Filter Result
            MODE_COMPANY -> {
                // Calling toString on a null constraint yields the text "null", which is then
                // searched for like any other term.
                val searchedString = constraint.toString()
                Log.d("PerformFilter", "Searched String ==> $searchedString")

                val stringLength = searchedString.length
                // search by company name
                val matched = if (stringLength == 0) (source as CompanyListAdapter).companies
                else {
                    val models: ArrayList<Company?> = ArrayList()
                    for (category in (source as CompanyListAdapter).companies) {
                        // A null company or name becomes "null" here; both sides are lowercased in
                        // the default locale, so "Blue Harbor" matches both "HARB" and "harbor".
                        val completeCategoryName = "" + category?.companyName
                        if (completeCategoryName.lowercase(Locale.getDefault()).contains(searchedString.lowercase(Locale.getDefault()))) {
                            models.add(category)
                        }
                    }
                    models
                }

                // count stays at 0 in this mode and in listing mode, because publishResults reads
                // only values for them.
                filterResults.values = matched
            }

            // Filter Result
            MODE_LISTING -> {
                val searchedString = constraint.toString()
                Log.d("FilterSAdapt_Mvk\$123", "Searched String ==> $searchedString")

                // search for displayed text
                val matched = if (searchedString.isEmpty()) (source as FilterAdapter).originalItems
                else {
                    val models: ArrayList<FilterData> = ArrayList<FilterData>()
                    for (category in (source as FilterAdapter).originalItems) {
                        val completeCategoryName = "" + category.displayText
                        if ((completeCategoryName.lowercase(Locale.ROOT)).contains(searchedString.lowercase(Locale.ROOT))
                        ) {
                            models.add(category)
                        }
                    }

                    // Attach search results to supplied list
                    models
                }

                // Assign Results
                filterResults.values = matched
            }

            // {{ ISSUES MODE }}
            MODE_ISSUE -> {
                // A null constraint leaves values null and count 0, which publishResults treats as
                // a request to restore every issue.
                filterResults = FilterResults()
                if (constraint != null) {
                    val filtered =
                        java.util.ArrayList<FeedbackData>()
                    for (obj in (source as IssuesAdapter).allIssues) {
                        // Prefix match: "pay" keeps "Payment failed" but not "Late payment". An
                        // empty constraint keeps every issue, because every string starts with the
                        // empty string.
                        if (obj.issueDesc.lowercase(Locale.ROOT)
                                .startsWith(constraint.toString().lowercase(Locale.ROOT))
                        ) {
                            filtered.add(obj)
                        }
                    }
                    filterResults.values = filtered
                    filterResults.count = filtered.size
                }
            }
            else -> {
                var cur: Cursor? = null
                val adapter = source as CursorAdapter
                // A null constraint becomes an empty query string before it is passed to the
                // adapter's own query.
                var query = constraint?.toString() ?: ""

                try {
                    // The adapter's own query returns no cursor while its search view is not
                    // shown.
                    cur = adapter.runQueryOnBackgroundThread(query)
                    // reading the count fills the cursor window
                    if (cur != null) {
                        cur.count
                    }
                } catch (e: RuntimeException) {
                    Log.w(
                        "SuggestionsAdapter",
                        "Search suggestions query threw an exception.",
                        e
                    )
                }
                filterResults.values = cur
                filterResults.count = if (cur != null) cur.count else 0
            }
        }

        return filterResults
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {

        when(mode) {
            MODE_COMPANY -> {
                (source as CompanyListAdapter).filteredCompanies = results.values as ArrayList<Company?>
                (source as CompanyListAdapter).notifyDataSetChanged()
            }
            // {{ LISTING MODE }}
            MODE_LISTING -> {
                (source as FilterAdapter).items = results.values as ArrayList<FilterData>
                (source as FilterAdapter).notifyDataSetChanged()
            }

            // {{ ISSUES MODE }}
            MODE_ISSUE -> {
                (source as IssuesAdapter).filteredIssues.clear()
                // filteredIssues was just cleared, and IssuesAdapter's getCount and getView read
                // it. With matches, it holds only the FeedbackData entries from results. With a
                // null constraint, it is refilled from allIssues and invalidated. With a non-null
                // constraint and no matches, it stays empty.
                if (results.count > 0) {
                    for (`object` in results.values as List<*>) {
                        if (`object` is FeedbackData) {
                            (source as IssuesAdapter).filteredIssues.add(`object`)
                        }
                    }
                    (source as IssuesAdapter).notifyDataSetChanged()
                } else if (constraint == null) {
                    // no filter, add entire original list back in
                    // data set has not been filtered
                    (source as IssuesAdapter).filteredIssues.addAll((source as IssuesAdapter).allIssues)
                    (source as IssuesAdapter).notifyDataSetInvalidated()
                } else {
                    (source as IssuesAdapter).notifyDataSetChanged()
                }
            }

            else -> {
                val adapter = source as CursorAdapter
                val oldCursor = adapter.cursor
                // A null result keeps the current cursor, and the same cursor is skipped;
                // otherwise changeCursor installs the new cursor and closes the old one.
                if (results.values != null && results.values != oldCursor) {
                    adapter.changeCursor(results.values as Cursor)
                }
            }
        }
    }

    override fun convertResultToString(resultValue: Any?): CharSequence {
        // Override this method to display a readable result in the AutocompleteTextView
        // when clicked
        return when(mode) {
            // For issue picks, the text field shows issueDesc; the !! throws if it is null.
            MODE_ISSUE -> (resultValue as FeedbackData).issueDesc!!
            // Cursor rows are turned into text by the source CursorAdapter's convertToString.
            // Company and listing modes fall back to Filter's default, which uses the value's
            // toString, or empty text for null.
            MODE_SOURCE -> {
                val cursor = resultValue as Cursor?
                (source as CursorAdapter).convertToString(cursor)
            }
            else -> super.convertResultToString(resultValue)
        }
    }

    companion object {
        /**
         * IssuesAdapter.getFilter builds this filter with MODE_ISSUE, and the no-argument
         * constructor uses MODE_SOURCE. Any mode value outside these four takes the cursor
         * branches when filtering and publishing.
         */
        const val MODE_ISSUE = 0
        const val MODE_LISTING = 1
        const val MODE_COMPANY = 2
        const val MODE_SOURCE = 3
    }

}
