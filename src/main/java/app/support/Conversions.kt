package app.support

import com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField
import com.facebook.appevents.cloudbridge.ConversionsAPIUserAndAppDataField

/**
 * Field numbers as ConversionsMappings gives them (1 for the first entry of each list, 0 for none)
 * turned into the keys the conversions endpoint expects.
 */
object Conversions {

    /** The exception thrown when a value does not have the type the code expects. */
    @JvmStatic
    fun castFailure(value: Any?): ClassCastException =
        ClassCastException("Unexpected value: " + value?.javaClass?.name)

    /** Key of a user-data or app-data field. */
    @JvmStatic
    fun fieldKey(field: Int): String = ConversionsAPIUserAndAppDataField.values()[field - 1].rawValue

    /** Key of a field of one custom event. */
    @JvmStatic
    fun eventFieldKey(field: Int): String = ConversionsAPICustomEventField.values()[field - 1].rawValue
}
