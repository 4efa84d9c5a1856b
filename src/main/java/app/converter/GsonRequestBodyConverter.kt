package app.converter

import N8.f_2
import N8.g_2
import V8.l_2
import com.google.gson.d_2
import com.google.gson.r_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class GsonRequestBodyConverter(
    private val gson: d_2,
    private val typeAdapter: r_2
) : l_2 {

    override fun f(value: Any?): RequestBody {
        val buffer = g_2()
        val writer = OutputStreamWriter(f_2(buffer), UTF_8)
        val jsonWriter = gson.e(writer)
        typeAdapter.b(jsonWriter, value)
        // Close before reading the buffer so any text still held by the writers reaches it.
        jsonWriter.close()
        return buffer.D(buffer.b_2).toRequestBody(MEDIA_TYPE)
    }

    companion object {
        /**
         * Declares UTF-8 to match the charset the writer encodes with.
         */
        val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        val UTF_8 = Charset.forName("UTF-8")
    }
}
