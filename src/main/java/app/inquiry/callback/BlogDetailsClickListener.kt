/*
 * Routes clicks on the blog details screen by an integer kind fixed at construction. Kind 0 closes
 * the activity. Kinds 1 and 2 each pick between placeholder images and the error state. Kinds 3 to
 * 6 each send sharedUrl as plain text to one specific app package. Any other kind copies sharedUrl
 * to the clipboard and then opens the system share chooser. Every share path reads
 * activity.sharedUrl at click time, so the activity must have set it before the user taps.
 */
package app.inquiry.callback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity

class BlogDetailsClickListener(private val activity: BlogDetailsActivity,private val kind:Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0->{
                activity.finish()

            }
            1->{
                // The visibility of bottomContainer is read at each click, so the same listener
                // shows placeholders while the container is visible and the error state otherwise;
                // kind 2 repeats this branch exactly.
                if (activity.binding.bottomContainer.visibility == View.VISIBLE)
                    activity.displayPlaceholderImages()
                else
                    activity.showErrorState()

            }

            2->{
                if (activity.binding.bottomContainer.visibility == View.VISIBLE)
                    activity.displayPlaceholderImages()
                else
                    activity.showErrorState()

            }
            3->{
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, activity.sharedUrl)
                    // Setting the package limits resolution to that one app; if no such app can
                    // handle the intent, startActivity throws and the catch turns it into a short
                    // toast.
                    intent.setPackage("com.facebook.katana") // Package name of Facebook app
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(activity, "Facebook app is not installed.", Toast.LENGTH_SHORT).show()
                }


            }
            // Same pattern as kind 3, aimed at a different package with its own toast text; kinds
            // 5 and 6 follow it too.
            4->{
                try {
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_TEXT, activity.sharedUrl)
                    i.setPackage("com.linkedin.android")
                    activity.startActivity(i)
                } catch (e: Exception) {
                    Toast.makeText(activity, "LinkedIn app is not installed.", Toast.LENGTH_SHORT).show()
                }

            }
            5->{
                try {
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_TEXT, activity.sharedUrl)
                    i.setPackage("com.twitter.android")
                    activity.startActivity(i)
                } catch (e: Exception) {
                    Toast.makeText(activity, "X (Twitter) app is not installed.", Toast.LENGTH_SHORT).show()
                }

            }
            6->{
                try {
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_TEXT, activity.sharedUrl)
                    i.setPackage("com.whatsapp")
                    activity.startActivity(i)
                } catch (e: Exception) {
                    Toast.makeText(activity, "WhatsApp app is not installed.", Toast.LENGTH_SHORT).show()
                }

            }
            else->{
                // Copy the shared URL to the clipboard
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clipboard copy happens before the chooser, so the URL stays on the clipboard
                // even if the chooser fails or is dismissed.
                val clip = ClipData.newPlainText("Blog URL", activity.sharedUrl)
                clipboard.setPrimaryClip(clip)

                val message = activity.sharedUrl
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Blog")
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "$message"
                )
                // The chooser lets the user pick any app that handles text/plain; an exception
                // from starting it is caught with no message to the user.
                try {
                    activity.startActivity(
                        Intent.createChooser(
                            sendIntent,
                            "Share"
                        )
                    )
                } catch (e: Exception) {

                }

            }
        }
    }
}
