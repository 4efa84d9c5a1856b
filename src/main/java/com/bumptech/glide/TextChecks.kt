package com.bumptech.glide

/**
 * App code that the shrinker placed in this package: the emptiness checks the screens make before
 * showing or sending a text field. Not part of Glide.
 */
object TextChecks {
    /** True when the text is null or "". */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** True when the text is null, "" or only whitespace. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
