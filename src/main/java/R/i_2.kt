package R

/**
 * A metadata value and whether the user set it (b): m gives a default that is not sent, o a
 * value the user set.
 */
class i_2(@JvmField val b: Boolean, @JvmField val c_3: Any?) {
    companion object {
        @JvmStatic
        fun m(value: Any?): i_2 = i_2(false, value)

        @JvmStatic
        fun o(value: Any?): i_2 = i_2(true, value)
    }
}
