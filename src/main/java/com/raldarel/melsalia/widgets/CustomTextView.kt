package com.raldarel.melsalia.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view of the profile forms' pick-from-list fields (streams available). It is a plain
 * text view: the forms read and set its text and tag and listen to its changes.
 */
class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
