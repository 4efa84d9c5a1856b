package app.rules

import com.facebook.appevents.ml.Utils
import java.io.File

/**
 * Where downloaded model and rules files are cached: the Facebook SDK's model folder.
 */
object RuleCache {
    @JvmStatic
    fun rulesDir(): File? = Utils.getMlDir()
}
