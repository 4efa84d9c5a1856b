package app.tasks

import app.diagnostics.RuleLoader
import app.rules.RuleEntry
import app.rules.RuleSet
import com.facebook.appevents.internal.FileDownloadTask
import java.io.File

/**
 * Kind 5: when the rules file of [rule] is ready, ties it and the loaded [ruleSet] to the entry.
 * Also the callback of the rules download, which ends in the same place.
 */
class RuleFileHandler(@JvmField val kind: Int, @JvmField val rule: RuleEntry, @JvmField val ruleSet: RuleSet) :
    RuleLoader, FileDownloadTask.Callback {

    override fun onFileReady(file: File) {
        rule.ruleFile = file
        rule.ruleSet = ruleSet
    }

    override fun onComplete(file: File) = onFileReady(file)
}
