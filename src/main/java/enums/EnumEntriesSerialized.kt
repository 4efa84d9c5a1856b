/*
 * Holds only an enum's class while serialized; on deserialization, readResolve hands that class's
 * current constants to ValidationUtils.k.
 */
package enums

import com.bumptech.glide.ValidationUtils
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    /**
     * The entries array's component type is the enum class itself.
     */
    private val elementType: Class<E> = entries.javaClass.componentType!! as Class<E>

    companion object {
        private const val serialVersionUID: Long = 0
    }

    private fun readResolve(): Any = ValidationUtils.k(elementType.enumConstants)
}
