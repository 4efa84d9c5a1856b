package app.styles

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import com.google.android.material.R
import com.google.android.material.resources.MaterialResources

/**
 * One day or year cell style of Material's date picker calendar: the attributes of
 * MaterialCalendarItem in the style styleResId (insets, fill, text and stroke colours, stroke
 * width). Material keeps its own CalendarItemStyle package-private, so the calendar-style role of
 * PasswordFormBinding builds these.
 */
class ItemStyle private constructor(
    @JvmField val insets: Rect,
    @JvmField val backgroundColor: ColorStateList?,
    @JvmField val textColor: ColorStateList?,
    @JvmField val strokeColor: ColorStateList?,
    @JvmField val strokeWidth: Int
) {
    companion object {
        /** A style id of 0 (an unset attribute) has nothing to read and is refused. */
        @JvmStatic
        fun create(context: Context, styleResId: Int): ItemStyle {
            require(styleResId != 0) { "Cannot create a CalendarItemStyle with a styleResId of 0" }
            val a = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem)
            try {
                val insets = Rect(
                    a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                    a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                    a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                    a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0)
                )
                return ItemStyle(
                    insets,
                    MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemFillColor),
                    MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemTextColor),
                    MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemStrokeColor),
                    a.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0)
                )
            } finally {
                a.recycle()
            }
        }
    }
}
