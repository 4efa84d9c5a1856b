package app.diagnostics

import java.io.File

/**
 * Told when a downloaded (or already cached) model or rules file is ready to read.
 */
interface RuleLoader {
    fun onFileReady(file: File)
}
