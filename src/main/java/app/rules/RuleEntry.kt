package app.rules

import java.io.File

/**
 * One on-device rules entry: its name and version name the cached file, url is where it is
 * downloaded from. ruleFile and ruleSet are set once the file is ready.
 */
class RuleEntry(@JvmField val name: String, @JvmField val version: Int, @JvmField val url: String?) {
    @JvmField
    var ruleFile: File? = null

    @JvmField
    var ruleSet: RuleSet? = null
}
