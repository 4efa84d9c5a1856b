/*
 * Routes clicks on the second RFQ posting step to one of ten behaviours, chosen by the action code
 * fixed at construction; any other code submits the attached files. Most branches use the host
 * fragment's binding, view model or activity, and many cast that activity to PostRfqActivity, so
 * the host must be attached to it. The submit branch copies the form into the host's shared update
 * model and checks three required values. It then either opens the submit dialog or scrolls to the
 * top. The date branch opens a constrained calendar picker that writes the chosen date into the
 * valid-to field.
 */
package app.rfq3

import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.TextChecks
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.snackbar.Snackbar
import rfqcategory.PostRfqCategoryDialog
import app.datepicker.DatePickerCancelListener
import app.datepicker.DatePickerDismissListener
import app.expand.DialogDismissClick
import app.imagepicker.CompoundButtonHelper
import provider.ImagePickerMode
import app.inquiry.model.CategoryModel
import data.DataHolder
import java.util.Calendar
import java.util.TimeZone

/**
 * Because action is fixed for the handler's lifetime, each behaviour needs its own instance.
 */
class RfqClickHandler(val host: PostRfqStep2Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val m = host.updateRfqModel
                try {
                    val selectedUnit = host.binding.unitInput.getText().toString()
                    // A missing response, data or units list throws here and is caught at the end
                    // of the branch, so no dialog opens.
                    val units = host.viewModel.response!!.data!!.unitsList!!
                    // Every match overwrites m.units, so the last matching id wins. With no match,
                    // m.units keeps whatever it held before.
                    for (unit in units) {
                        if (unit.value == selectedUnit) {
                            m.units = unit.id!!.toString()
                        }
                    }
                    m.sourcingType = host.binding.sourcingTypeInput.getText().toString()
                    m.orderVal = host.binding.orderValInput.getText().toString()
                    m.currency = host.binding.currencyInput.getText().toString()
                    m.leadTime = host.binding.leadTimeInput.getText().toString()
                    m.validTo = host.binding.validToInput.getText().toString()
                    m.description = host.binding.descriptionInput.getText().toString()
                    m.requiredFrequency = host.binding.requiredFrequencyInput.getText().toString()
                    m.keywords = host.getSelectedChipsText()
                    m.supplierBusiness = host.binding.supplierBusinessInput.getText().toString()
                    m.packagingType = host.binding.packagingTypeInput.getText().toString()
                    Log.d("PostRfqFrgStp2_Mvk\$123", "Model:" + com.google.gson.Gson().toJson(m))
                    // Each required field is checked on its own, so all missing-field messages
                    // appear at once, and a filled field clears its earlier message.
                    var valid = true
                    if (TextChecks.isEmpty(m.productName)) {
                        host.binding.productNameLayout.setHelperText("Product name is required")
                        valid = false
                    } else {
                        host.binding.productNameLayout.setHelperText("")
                    }
                    if (TextChecks.isEmpty(m.quantity)) {
                        host.binding.firstInputLayout.setHelperText("Quantity is required")
                        valid = false
                    } else {
                        host.binding.firstInputLayout.setHelperText("")
                    }
                    if (TextChecks.isEmpty(m.units)) {
                        host.binding.unitsLayout.setHelperText("Units are required")
                        valid = false
                    } else {
                        host.binding.unitsLayout.setHelperText("")
                    }
                    // The dialog receives the same model object the host holds, not a copy made
                    // here.
                    if (valid) host.showSubmitDialog(m)
                    else host.binding.scrollView.scrollTo(0, 0)
                } catch (e: Exception) {
                    // Any exception from reading the form or the view model ends up here, with a
                    // toast and no dialog.
                    Log.d("PostRfqFrgStp2_Mvk\$123", "Exception:" + e.message)
                    Toast.makeText(host.activity, "Validation failed", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                // The picker is set to free-style cropping with both image sources, and its result
                // goes to a step callback created with code 6.
                CompoundButtonHelper(host.activity as PostRfqActivity)
                    .apply {
                        crop = true
                        cropFreeStyle = true
                        imageProvider = ImagePickerMode.BOTH
                    }.showSourceDialog(PostRfqStepCallback(host, 6))
            }
            2 -> {
                // The icon sits at 0 degrees while the section is open and at 180 while it is
                // closed.
                if (host.binding.expandableSection.getVisibility() == View.GONE) {
                    host.binding.expandableSection.setVisibility(View.VISIBLE)
                    host.binding.expandIcon.setRotation(0f)
                } else {
                    host.binding.expandableSection.setVisibility(View.GONE)
                    host.binding.expandIcon.setRotation(180f)
                }
            }
            3 -> (host.activity as PostRfqActivity).showQuitDialog()
            4 -> {
                val code = DataHolder.sessionStore.rfqCode ?: ""
                // The session's RFQ code goes to the success screen, as after a submit (step callback kind 1).
                (host.activity as PostRfqActivity).showSuccessFragment(code)
            }
            5 -> {
                // Actions 5 and 6 open the same category dialog. Unlike action 0, a null or
                // non-ArrayList categories value is not caught here.
                PostRfqCategoryDialog(host.activity as PostRfqActivity).showCategories(host.viewModel.response!!.data!!.categories as ArrayList<CategoryModel>)
            }
            6 -> {
                PostRfqCategoryDialog(host.activity as PostRfqActivity).showCategories(host.viewModel.response!!.data!!.categories as ArrayList<CategoryModel>)
            }
            7 -> {
                // This toggle uses the reverse of action 2's angles: 180 degrees while open, 0
                // while closed.
                if (host.binding.otherSection.getVisibility() == View.VISIBLE) {
                    host.binding.otherSection.setVisibility(View.GONE)
                    host.binding.otherIcon.setRotation(0f)
                } else {
                    host.binding.otherSection.setVisibility(View.VISIBLE)
                    host.binding.otherIcon.setRotation(180f)
                }
            }
            8 -> {
                val item = host.binding.itemInput.getText().toString()
                // The keys of valueMap act as the set of entered items, so the same text cannot be
                // added twice. On success, the chip, the joined summary text and the cleared input
                // all change together.
                if (!host.valueMap.containsKey(item)) {
                    host.valueMap.put(item, item)
                    host.addChip(item)
                    host.binding.itemListText.setText(host.joinSelectedUnits())
                    host.binding.itemInput.setText("")
                } else {
                    Toast.makeText(host.baseActivity, "Already exists", Toast.LENGTH_SHORT).show()
                }
            }
            9 -> {
                var selectedDateMillis: String? = ""

                // Open Date Picker Dialog
                val today = MaterialDatePicker.todayInUtcMilliseconds()
                // The range runs from today's UTC midnight to the same day one month later.
                // add(MONTH) clamps the day, so a start on January 31 ends on the last day of
                // February.
                val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = today }
                val startDate = utc.timeInMillis
                utc.timeInMillis = today
                utc.add(Calendar.MONTH, 1)
                val endDate = utc.timeInMillis

                val constraints: CalendarConstraints = CalendarConstraints.Builder()
                    .setStart(startDate)
                    .setEnd(endDate)
                    .build()

                // 2. Create the Date Picker
                val builder = MaterialDatePicker.Builder.datePicker()
                builder.setTitleText("Select date")
                builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                // The preselected day is today, which is the start of the allowed range.
                builder.setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                builder.setCalendarConstraints(constraints)
                val datePicker = builder.build()

                // 3. Listen for selection
                datePicker.addOnPositiveButtonClickListener(
                    MaterialPickerOnPositiveButtonClickListener<Long> { selectedDate ->

                        // Reject selections too far ahead of today
                        if (selectedDate > today + 170L * 24 * 60 * 60 * 1000) {
                            Snackbar.make(host.binding.root, "Please select a date within 30 days", Snackbar.LENGTH_SHORT).show()
                            // The valid-to field is left unchanged when the selection is rejected.
                            return@MaterialPickerOnPositiveButtonClickListener
                        }

                        // The selection is a UTC timestamp, so read the date fields
                        // from a Calendar pinned to UTC.
                        val calendarUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        calendarUtc.timeInMillis = selectedDate

                        val y = calendarUtc.get(Calendar.YEAR)
                        val m = calendarUtc.get(Calendar.MONTH) + 1 // 0-indexed
                        val d = calendarUtc.get(Calendar.DAY_OF_MONTH)

                        // The fields are joined without zero padding, so the 5th of March gives
                        // year-3-5 rather than year-03-05.
                        val date = y.toString() + "-" + m + "-" + d
                        selectedDateMillis = date
                        host.binding.validToInput.setText(date)
                    }
                )
                datePicker.addOnNegativeButtonClickListener(DialogDismissClick(1))

                datePicker.addOnCancelListener(DatePickerCancelListener())

                datePicker.addOnDismissListener(DatePickerDismissListener())

                // 4. Show
                datePicker.show((host.activity as PostRfqActivity).getSupportFragmentManager(), "MATERIAL_DATE_PICKER")
            }
            else -> {
                // Any action outside 0 to 9 submits the activity's attached files, or shows a
                // toast when there are none.
                if (host.baseActivity.attachedInquiryFiles.size > 0) {
                    host.baseActivity.callSubmitEnquiryFiles()
                } else {
                    Toast.makeText(
                        host.baseActivity,"file is empty",Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
