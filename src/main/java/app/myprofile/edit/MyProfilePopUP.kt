package app.myprofile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.myprofile.SchoolProfileViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raldarel.melsalia.data.myprofile.IdNameSelected

/**
 * The profile form's choice sheet. With multiSelect (the social links) every option gets a check
 * box and Done hands the checked positions back; otherwise (hospital or respondent type, by kind)
 * a tap on an option writes its name and id into the matching text view and closes the sheet.
 */
class MyProfilePopUP(
    kind: Int,
    multiSelect: Boolean,
    title: String,
    var respondentView: Any? = null,
    var hosView: TextView? = null,
) : BottomSheetDialogFragment() {

    // The system's constructor when it recreates the sheet: kind, multiSelect and title come back
    // with the arguments, and the profile form gives the views, options and callback again.
    constructor() : this(0, false, "")

    // Kept in the arguments, so the sheet the system recreates keeps them.
    val kind: Int get() = requireArguments().getInt("kind")
    val multiSelect: Boolean get() = requireArguments().getBoolean("multiSelect")
    val title: String get() = requireArguments().getString("title")!!

    init {
        // kind, multiSelect and title here are the constructor's
        arguments = Bundle().apply { putInt("kind", kind); putBoolean("multiSelect", multiSelect); putString("title", title) }
    }

    private val viewModel: SchoolProfileViewModel by activityViewModels()

    private var sheetHeight = 0
    var hosTypeSelected: IdNameSelected? = null
    var respondentTypeSelected: IdNameSelected? = null
    private var options: ArrayList<IdNameSelected> = ArrayList()
    private var filledIndexes: ArrayList<Int>? = null
    private var onDone: ((ArrayList<Int>?) -> Unit)? = null

    fun setSocialLinksList(
        height: Int,
        hosTypeSelected: IdNameSelected?,
        respondentTypeSelected: IdNameSelected?,
        socialLinksList: ArrayList<IdNameSelected>,
        filledIndexes: ArrayList<Int>?,
        onDone: (ArrayList<Int>?) -> Unit,
    ) {
        this.sheetHeight = height
        this.hosTypeSelected = hosTypeSelected
        this.respondentTypeSelected = respondentTypeSelected
        this.options = socialLinksList
        this.filledIndexes = filledIndexes
        this.onDone = onDone
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        val heading = TextView(context)
        heading.text = title
        column.addView(heading)
        val items = if (multiSelect) options else singleChoiceOptions()
        val checkBoxes = ArrayList<CheckBox>()
        items.forEachIndexed { index, item ->
            if (multiSelect) {
                val box = CheckBox(context)
                box.text = item.name ?: ""
                box.isChecked = filledIndexes?.contains(index) == true
                checkBoxes.add(box)
                column.addView(box)
            } else {
                val row = TextView(context)
                row.text = item.name ?: ""
                row.setOnClickListener { select(item) }
                column.addView(row)
            }
        }
        if (multiSelect) {
            val done = Button(context)
            done.text = "Done"
            done.setOnClickListener {
                val checked = ArrayList<Int>()
                checkBoxes.forEachIndexed { index, box -> if (box.isChecked) checked.add(index) }
                onDone?.invoke(checked)
                dismiss()
            }
            column.addView(done)
        }
        val scroll = ScrollView(context)
        scroll.addView(column)
        if (sheetHeight > 0) {
            scroll.minimumHeight = sheetHeight / 2
        }
        return scroll
    }

    // The hospital and respondent types come from the view model's live data, which holds them
    // as a list once the drop-downs have arrived.
    private fun singleChoiceOptions(): List<IdNameSelected> {
        val source = if (kind == Constants.HOS_TYPE.toInt()) viewModel.hosTypeLiveData.value
        else viewModel.respondentTypeLiveData.value
        return (source as? List<*>)?.filterIsInstance<IdNameSelected>() ?: emptyList()
    }

    private fun select(item: IdNameSelected) {
        val target = if (kind == Constants.HOS_TYPE.toInt()) hosView else respondentView as? TextView
        target?.text = item.name ?: ""
        target?.tag = item.id ?: ""
        dismiss()
    }
}
