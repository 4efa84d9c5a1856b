package com.bumptech.glide

/**
 * App code that the shrinker placed in this package: the emptiness check of a text value before it
 * is used as an id. Not part of Glide.
 */
object ObjectUtils {
    /** True when the text is null or "". */
    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
