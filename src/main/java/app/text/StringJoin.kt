package app.text

/** Builds a numbered name: prefix, number, suffix ("enquiry_file", 3, ".jpg" -> "enquiry_file3.jpg"). */
object StringJoin {

    @JvmStatic
    fun join(number: Int, prefix: String, suffix: String): String = prefix + number + suffix
}
