package app.rules

import com.facebook.appevents.ml.MTensor

/**
 * The weights of an on-device model, by name. keyMapping renames weights stored under an older
 * name; a name missing from it is kept as it is.
 */
class RuleSet(@JvmField val weights: Map<String, MTensor>) {
    companion object {
        @JvmField
        val keyMapping: Map<String, String> = emptyMap()
    }
}
