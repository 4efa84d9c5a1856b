package com.raldarel.melsalia.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.expand.ExpandEndListener
import app.expand.ExpandToggleClick
import app.expand.HeightAnimator

/**
 * A text that shows maxLine lines with a "Read more" toggle under it, and animates open and closed
 * (HeightAnimator, ExpandEndListener). The toggle appears only when the text is longer, checked
 * once the text is laid out (lineCount is only known then), as LayoutListener kind 0 does.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    @JvmField
    var content: TextView? = null

    @JvmField
    var moreLess: TextView? = null

    @JvmField
    var maxLine: Int = 3
    private var expanded = false

    init {
        orientation = VERTICAL
        content = TextView(context).also { it.maxLines = maxLine; addView(it) }
        moreLess = TextView(context).also {
            it.text = "Read more"
            it.visibility = View.GONE
            it.setOnClickListener(ExpandToggleClick(this, 0))
            addView(it)
        }
    }

    fun setText(text: CharSequence?) {
        expanded = false
        content!!.maxLines = maxLine
        content!!.text = text
        content!!.post {
            if (content!!.lineCount <= maxLine) moreLess!!.visibility = View.GONE
            else moreLess!!.visibility = View.VISIBLE
        }
    }

    fun getText(): CharSequence? = content?.text

    /** Opens to the full text, or closes back to maxLine lines. */
    fun toggle() {
        val view = content!!
        val startHeight = view.height
        val endHeight: Int
        val mode: Int
        if (expanded) {
            endHeight = view.lineHeight * maxLine + view.paddingTop + view.paddingBottom
            mode = 0
            moreLess!!.text = "Read more"
        } else {
            view.maxLines = Int.MAX_VALUE
            view.measure(
                MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            endHeight = view.measuredHeight
            mode = 1
            moreLess!!.text = "Read less"
        }
        expanded = !expanded
        val animator = ValueAnimator.ofInt(startHeight, endHeight)
        animator.addUpdateListener(HeightAnimator(this, mode))
        animator.addListener(ExpandEndListener(this, mode))
        animator.duration = 200
        animator.start()
    }
}
