package app.io

import java.io.InputStream
import java.io.OutputStream

object StreamUtils {

    /** Copies everything from input to output, then closes both. */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream) {
        input.use { source -> output.use { target -> source.copyTo(target) } }
    }
}
