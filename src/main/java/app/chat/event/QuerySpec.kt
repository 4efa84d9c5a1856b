package app.chat.event

import com.google.firebase.database.core.Path
import com.google.firebase.database.core.QueryParams

/**
 * What a listener listens to: a location and the query on it. Two specs with the same path and
 * params are equal, so registrations built from them compare equal too.
 */
class QuerySpec(val path: Path, val params: QueryParams) {

    override fun equals(other: Any?): Boolean {
        return other is QuerySpec && other.path == path && other.params == params
    }

    override fun hashCode(): Int {
        return 31 * path.hashCode() + params.hashCode()
    }

    override fun toString(): String {
        return "$path:$params"
    }
}
