/*
 * Shows either certificate thumbnails or team member cards, fixed per instance by which
 * constructor ran. onCreateViewHolder inflates a certificate or team layout into a
 * CertificateViewHolder or an ItemViewHolder. onBindViewHolder casts the item at the same position
 * to Certificate or TeamMember and loads its image with Glide, caching on disk and showing a
 * placeholder until the image arrives. Failures while binding a row are logged, not thrown.
 */
package app.ui.adapter

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.expand.DialogDismissClick
import app.logging.ErrorLogger
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import app.model.Certificate
import app.model.TeamMember

class DocumentsTeamAdapter : BaseRecyclerAdapter {
    private val mode: Int
    lateinit var activity: Activity
    lateinit var items: ArrayList<*>

    constructor(activity: Activity, items: ArrayList<*>) {
        this.mode = MODE_TEAM
        this.activity = activity
        this.items = items
    }

    /**
     * Selects certificate mode but leaves activity and items unassigned; both must be set before
     * the list is laid out, or reading them throws.
     */
    constructor() {
        this.mode = MODE_CERTIFICATES
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {

        // Create a new view, which defines the UI of the list item
        val view : View

        when (mode) {
            MODE_CERTIFICATES -> {
                view = activity.layoutInflater.inflate(R.layout.certificates_list_item, viewGroup, false)

                return CertificateViewHolder(view).apply {

                    // Initialize UI Views
                    thumbnail = view.findViewById<ImageView>(R.id.file_icon)
                    // Each certificate thumbnail tap goes to DialogDismissClick with code 2,
                    // attached once per holder when it is created rather than on every bind.
                    thumbnail.setOnClickListener(DialogDismissClick(2))
                }
            }

            else -> {
                view = activity.layoutInflater.inflate(R.layout.team_list_items, viewGroup, false)

                return ItemViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        when (mode) {
            MODE_CERTIFICATES -> {
                return items.size
            }
            else -> {
                return items.size
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (mode) {
            MODE_CERTIFICATES -> {
                val viewHolder = holder as CertificateViewHolder
                try {
                    Log.d("BusCertAdpt_Mvk\$123", "onBindViewHolder:===> " + (items[position] as Certificate).document)

                    Glide
                        .with(activity)
                        .load((items[position] as Certificate).document)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_icon_jpg)
                        .into(viewHolder.thumbnail)
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "BusCertAdpt_Mvk\$123", "onBindViewHolder")
                }
            }

            else -> {
                val viewHolder = holder as ItemViewHolder
                try {
                    Glide
                        .with(activity)
                        .load("" + (items[position] as TeamMember).memberImage)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_icon_person)
                        .into(viewHolder.thumbnail)
                    // A missing name or designation is written as empty text, which clears
                    // whatever a recycled holder showed for an earlier row.
                    viewHolder.label.text = (items[position] as TeamMember).memberName ?: ""
                    viewHolder.description.text = (items[position] as TeamMember).memberDesignation ?: ""
                    // Concatenating with an empty string makes a null memberDesc compare equal to
                    // "null", so both a null value and the literal text "null" clear the field;
                    // any other value is shown through toString.
                    if (("" + (items[position] as TeamMember).memberDesc) == "null")
                        viewHolder.timestamp.text = ""
                    else viewHolder.timestamp.text = (items[position] as TeamMember).memberDesc.toString()
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "TeamsAdpt_Mvk\$123", "onBindViewHolder")
                }
            }
        }


    }

    companion object {
        /**
         * MODE_CERTIFICATES (0) comes from the no-argument constructor and MODE_TEAM (1) from the
         * two-argument one.
         */
        val MODE_CERTIFICATES = 0
        val MODE_TEAM = 1
    }


}
