package app.myprofile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raldarel.melsalia.data.myprofile.IdNameSelected

/**
 * The sheet for the social links not on the form yet: one field per link, prefilled from the
 * matching value. Done writes each filled link into requestParams (key the link's id), keeps it in
 * pendingItems and hands the filled positions back.
 */
class MyProfilePopUpFields(
    var pendingItems: ArrayList<IdNameSelected>,
    var requestParams: HashMap<String, String>,
    var onDone: (ArrayList<Int>?) -> Unit,
) : BottomSheetDialogFragment() {

    // The system's constructor when it recreates the sheet; the profile form gives its lists and
    // callback again.
    constructor() : this(ArrayList(), HashMap(), {})

    // The screen the sheet is shown over.
    val hostActivity: FragmentActivity get() = requireActivity()

    private var links: ArrayList<IdNameSelected> = ArrayList()
    private var values: ArrayList<IdNameSelected> = ArrayList()

    fun setList(links: ArrayList<IdNameSelected>, values: ArrayList<IdNameSelected>) {
        this.links = links
        this.values = values
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(hostActivity)
        column.orientation = LinearLayout.VERTICAL
        val inputs = ArrayList<EditText>()
        links.forEachIndexed { index, link ->
            val label = TextView(hostActivity)
            label.text = link.name ?: ""
            column.addView(label)
            val input = EditText(hostActivity)
            input.setText(values.getOrNull(index)?.name ?: "")
            inputs.add(input)
            column.addView(input)
        }
        val done = Button(hostActivity)
        done.text = "Done"
        done.setOnClickListener {
            val filled = ArrayList<Int>()
            inputs.forEachIndexed { index, input ->
                val text = input.text.toString().trim()
                val link = links[index]
                if (text.isNotEmpty()) {
                    requestParams[link.id ?: ""] = text
                    pendingItems.add(IdNameSelected().apply {
                        id = link.id
                        name = text
                    })
                    filled.add(index)
                }
            }
            onDone(filled)
            dismiss()
        }
        column.addView(done)
        val scroll = ScrollView(hostActivity)
        scroll.addView(column)
        return scroll
    }
}
