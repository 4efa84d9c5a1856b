package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.raldarel.melsalia.R
import app.model.FeedbackData
import app.auth.BuyerBaseActivity as BaseActivity

/**
 * Keeps two copies of the issues: allIssues is the source for filtering and filteredIssues is what
 * is shown. Filtering therefore never shrinks the original list.
 */
class IssuesAdapter : ArrayAdapter<FeedbackData> {
    var filteredIssues: ArrayList<FeedbackData>
    var allIssues: ArrayList<FeedbackData>
    private var private: Int
    private var context: Context? = null

    constructor(mContext: Context, objects: List<FeedbackData>) : super(mContext, R.layout.list_item_default, objects) {
        context = mContext
        private = R.layout.list_item_default
        filteredIssues = ArrayList(objects)
        allIssues = ArrayList(objects)

    }

    override fun getCount(): Int {
        return filteredIssues.size
    }

    override fun getItem(index: Int): FeedbackData {
        return filteredIssues[index]
    }

    /**
     * The id comes from pkIssueID, so an issue keeps its id wherever filtering moves it.
     */
    override fun getItemId(position: Int): Long {
        return filteredIssues[position].pkIssueID
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Handled the first reference to the view created
        var rowView = convertView
        // Throws ClassCastException unless the context is a BaseActivity.
        if (rowView == null) (context as BaseActivity).getLayoutInflater()
            .inflate(private, parent, false)
            .apply {
                rowView = this
            }

        try {
            // Get the data item for this position
            val item = filteredIssues[position]

            // Lookup view for data population
            val txt = rowView!!.findViewById<View>(R.id.text1) as TextView

            // Populate the data into the template view using the data object
            txt.text = item.issueDesc
        } catch (e: Exception) {
            // Binding errors are only printed, and the row is still returned, possibly unfilled.
            e.printStackTrace()
        }

        // Return the completed view to render on screen
        return rowView!!
    }

    override fun getFilter(): Filter {
        return SearchFilter(this, SearchFilter.MODE_ISSUE)
    }


}
