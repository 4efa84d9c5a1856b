/*
 * One click listener serving several controls of SearchHomeFragment, selected by kind: searching,
 * going back, clearing the input, starting voice input, opening all categories, deleting history
 * and refreshing recommendations. Branches act through the owner fragment, its binding or its host
 * activity, cast to SearchHomeActivity.
 */
package app.search

import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.raldarel.melsalia.ui.main.activities.search.SearchHomeActivity
import java.util.Locale

class SearchClickListener(
    @JvmField val owner: SearchHomeFragment,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                owner.performSearch(
                    (owner.binding.searchInput as EditText).text.toString().trim()
                )
            }
            1 -> {
                (owner.activity as SearchHomeActivity).hideKeyBoard()
                val activity = (owner.activity) as SearchHomeActivity
                val fm = activity.getSupportFragmentManager()
                // With more than one back-stack entry the top fragment is popped; with one or none
                // the whole activity finishes instead of popping its last entry.
                if (fm.backStackEntryCount > 1) {
                    fm.popBackStack()
                } else {
                    activity.finish()
                }
            }
            2 -> {
                (owner.binding.searchInput as EditText).setText("")
                (owner.binding.clearIcon as ImageView).setVisibility(View.GONE)
            }
            3 -> {
                // Asks for free-form recognition in the device's default locale; the outcome
                // arrives in the callback registered for listingResultLauncher.
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak")
                owner.listingResultLauncher.launch(intent)
            }
            4 -> {
                val activity = owner.activity as SearchHomeActivity
                owner.startActivity(
                    Intent(activity, AllCategoriesActivity::class.java)
                )
            }
            5 -> {
                (owner.deleteSearchHistory(null))
            }
            else -> {
                // The value from nextItemPage replaces the adapter's listener field, and
                // notifyDataSetChanged redraws every row.
                val list = owner.nextItemPage()
                val adapter = owner.searchRecommendationsAdapter
                adapter.listener = list
                adapter.notifyDataSetChanged()
            }
        }
    }
}
