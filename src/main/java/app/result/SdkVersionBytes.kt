package app.result

/**
 * The profile format version the running Android release reads (the asset role of
 * OtpVerificationDialog picks one by SDK level): four bytes, the version digits then a 0.
 */
object SdkVersionBytes {
    @JvmField
    val FOR_SDK_24 = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)

    @JvmField
    val FOR_SDK_26 = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)

    @JvmField
    val FOR_SDK_27 = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)

    @JvmField
    val FOR_SDK_28 = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)

    @JvmField
    val FOR_SDK_31 = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)
}
