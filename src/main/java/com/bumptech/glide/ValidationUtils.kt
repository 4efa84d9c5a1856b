package com.bumptech.glide

import android.content.Context
import android.net.Uri
import android.util.Patterns
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

/**
 * App code that the shrinker placed in this package: the input checks of the profile, sign-in and
 * password forms, and two small helpers. Not part of Glide.
 */
object ValidationUtils {
    private val PASSWORD = Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^A-Za-z0-9]).+$")
    private val STD_CODE = Regex("^[0-9]{2,5}$")

    /** A well-formed e-mail address. */
    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** A phone number (the forms check the length of 10 themselves). */
    @JvmStatic
    fun isValidPhone(mobile: CharSequence?): Boolean = mobile != null && Patterns.PHONE.matcher(mobile).matches()

    /**
     * The password rule the forms state: at least one small letter, one capital letter, one number
     * and one special symbol (the minimum length is checked by the forms).
     */
    @JvmStatic
    fun isValidPassword(password: CharSequence?): Boolean = password != null && PASSWORD.matches(password)

    /** An STD (landline area) code: 2 to 5 digits. */
    @JvmStatic
    fun isValidStdCode(stdCode: CharSequence?): Boolean = stdCode != null && STD_CODE.matches(stdCode)

    /** The file behind the content uri mapped read-only into memory, or null when it can't be opened. */
    @JvmStatic
    fun s(context: Context, uri: Uri): MappedByteBuffer? = try {
        context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
            FileInputStream(pfd.fileDescriptor).channel.use { channel ->
                channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
            }
        }
    } catch (e: Exception) {
        null
    }

    /** The constants of an enum as a list (what an enum's entries read back as). */
    @JvmStatic
    fun <E : Enum<E>> k(constants: Array<E>): List<E> = constants.toList()
}
