/*
 * Shows a list of connections in one of two modes, chosen by the constructor. Company mode binds
 * ConnectArray items with a name and a reordered date-time and hides the type icon. The other mode
 * binds ConnectTypeItem items with a type, a time and a call or message icon. Both modes inflate
 * call_list_item into a CompanyConnectHolder and differ only in which view id fills icon. Row taps
 * go to ClickActionHandler with the adapter, the position and a mode-specific code. Binding errors
 * are caught per row and logged rather than thrown.
 */
package app.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import app.company.CompanyConnectHolder
import app.connect.ConnectTypeItem
import app.filters.ClickActionHandler
import app.logging.ErrorLogger
import com.raldarel.melsalia.R
import app.model.ConnectArray

class ConnectsAdapter : BaseRecyclerAdapter {
    /**
     * Fixed by whichever constructor ran and read on every create, bind and count call; items must
     * hold the type that matches the mode, or the casts below fail.
     */
    private val mode: Int
    lateinit var activity: Activity
    lateinit var items: List<*>

    constructor(activity: Activity, items: List<*>) : super() {
        this.mode = MODE_COMPANY
        this.activity = activity
        this.items = items
    }

    /**
     * Sets MODE_ALL but assigns neither activity nor items; both are lateinit and must be set
     * before the layout manager asks for views or a count, or reading them throws
     * UninitializedPropertyAccessException.
     */
    constructor() {
        this.mode = MODE_ALL
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {

        // Create a new view, which defines the UI of the list item
        val view = activity.layoutInflater.inflate(R.layout.call_list_item, null, false)

        when (mode) {
            MODE_COMPANY -> {
                // Company rows use CompanyConnectHolder as the holder, and their icon is later
                // hidden.
                return CompanyConnectHolder(view).apply {
                    // Initialize UI Views
                    layout = view.findViewById(R.id.layout)

                    name = view.findViewById(R.id.name)
                    dateTime = view.findViewById(R.id.dateTime)

                    // In company mode the icon comes from the call_type view, which
                    // onBindViewHolder then sets to GONE.
                    icon = view.findViewById(R.id.call_type)
                }
            }
            else -> {
                return CompanyConnectHolder(view).apply {
                    // Initialize UI Views
                    layout = view.findViewById(R.id.layout)

                    name = view.findViewById(R.id.name)
                    dateTime = view.findViewById(R.id.dateTime)

                    icon = view.findViewById(R.id.connect_type_icon)
                }
            }
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        when (mode) {
            MODE_COMPANY -> {
                val listItem = viewHolder as CompanyConnectHolder
                try {
                    listItem.name.text = (items[position] as ConnectArray).connectAs
                    // Splits lastDateTime at spaces, and also at any "=" already in it, then swaps
                    // the first two parts, so "A B" shows as "B A". With no separator, index 1 is
                    // missing; the catch below logs the exception, and the icon and click handler
                    // are not set on that bind.
                    listItem.dateTime.text =
                        ((items[position] as ConnectArray).lastDateTime.replace(" ", "=").split("=")[1]
                                + " " +
                                (items[position] as ConnectArray).lastDateTime.replace(" ", "=").split("=")[0])
                    listItem.icon.visibility = View.GONE

                    listItem.layout.setOnClickListener(
                        ClickActionHandler(
                            this,
                            position,
                            1
                        )
                    )
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "CallDAdpt_Mvk\$123", "onBindViewHolder")
                }
            }

            else -> {
                val listItem = viewHolder as CompanyConnectHolder
                try {
                    // Prefixing with an empty string turns a null connect_type or connect_time
                    // into the text "null" rather than throwing.
                    listItem.name.text = "" + (items[position] as ConnectTypeItem).connect_type
                    listItem.dateTime.text = "" + (items[position] as ConnectTypeItem).connect_time
                    val connectType = (items[position] as ConnectTypeItem).connect_type_id

                    // Type id 2 gets the call icon; every other id, including unknown ones, gets
                    // the message icon.
                    when (connectType) {
                        2 -> {
                            listItem.icon.setImageResource(R.drawable.ic_call)
                        }
                        else -> {
                            listItem.icon.setImageResource(R.drawable.ic_message)
                        }
                    }
                    // Handle connect types
                    listItem.layout.setOnClickListener(
                        ClickActionHandler(
                            this,
                            position,
                            4
                        )
                    )

                } catch (e: Exception) {
                    ErrorLogger.logException(e, "AllConnAdpt_Mvk\$123", "onBindViewHolder")
                }
            }
        }
    }

    override fun getItemCount(): Int {
        when (mode) {
            MODE_COMPANY -> {
                return items.size
            }
            else -> {
                return items.size
            }
        }
    }

    companion object {
        const val MODE_COMPANY = 0
        const val MODE_ALL = 1

    }
}
