/*
 * Runs one of several small UI or storage actions chosen by the integer type given at
 * construction, casting target to the class that branch expects. Type 0 moves the product
 * fragment's media list forward by one position and wraps to the start after the last item. Type 1
 * writes the holder's queued strings to shared preferences, type 4 records the blog header height
 * and type 6 re-enables an image view. Any other type does nothing, and a target of the wrong
 * class throws a ClassCastException when run.
 */
package app.productdetails.callbacks2

import android.content.SharedPreferences
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewBindingHolder
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity
import java.util.ArrayDeque

class DetailsTask(val target: Any, val type: Int):Runnable {

    override fun run() {

        when(type){
            0 -> {
                val owner = target as ProductOverviewFragment

                val currentPosition = owner.scrollPosition
                val recyclerView = owner.binding.recyclerList as RecyclerView
                val adapter = recyclerView.adapter

                // The limit is the last adapter index, or 0 when no adapter is set; with 5 items,
                // position 3 steps to 4, and position 4 goes to the else branch and resets to 0.
                if (currentPosition < (if (adapter != null) adapter.itemCount - 1 else 0)) {
                    owner.scrollPosition++
                    if (owner.scrollPosition >= 0) {
                        recyclerView.smoothScrollToPosition(owner.scrollPosition)

                        // Rebinds every media item after the scroll; skipped when the fragment has
                        // no media adapter.
                        if (owner.mediaAdapter != null) {
                            owner.productsLayoutManager.findLastVisibleItemPosition()
                            owner.mediaAdapter!!.notifyDataSetChanged()
                        }
                    }
                } else {
                    owner.scrollPosition = 0
                    recyclerView.smoothScrollToPosition(owner.scrollPosition)

                    if (owner.mediaAdapter != null) {
                        owner.productsLayoutManager.findLastVisibleItemPosition()
                        owner.mediaAdapter!!.notifyDataSetChanged()

                    }
                }
            }
            1 -> {
                val holder = target as ViewBindingHolder
                // Locks the queue while it is iterated, which only holds if every other writer
                // locks the same deque.
                synchronized(holder.queue as ArrayDeque<*>) {
                    val editor = (holder.preferences as SharedPreferences).edit()
                    val key = holder.key as String
                    val builder = StringBuilder()
                    // Each item is followed by the separator, so the stored string ends with one;
                    // queue [a, b] with separator "," stores "a,b,".
                    for (item in holder.queue as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(holder.separator as String)
                    }
                    // commit writes synchronously and blocks this thread until the write finishes.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            // Kinds 2 (Firebase Messaging intent timeout), 3 (EmojiCompat font loading), 5 (Crashlytics
            // keys write), 7 (material carousel) and the default (a library task queue) were library code;
            // nothing in the app builds DetailsTask with them.
            4 -> {
                val activity = target as BlogDetailsActivity
                // The height is 0 until the header view has been laid out.
                activity.headerOffset = activity.binding.headerView.height
            }
            6 -> {
                val view = target as ImageView
                view.isEnabled = true
            }
        }
    }




}
