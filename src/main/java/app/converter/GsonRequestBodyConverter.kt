package app.converter

import com.google.gson.Gson as d_2
import com.google.gson.TypeAdapter as r_2
import okio.Buffer as g_2
import retrofit2.Converter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class GsonRequestBodyConverter(
    private val gson: d_2,
    private val typeAdapter: r_2<Any?>
) : Converter<Any?, RequestBody> {

    override fun convert(value: Any?): RequestBody {
        val buffer = g_2()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        typeAdapter.write(jsonWriter, value)
        // Close before reading the buffer so any text still held by the writers reaches it.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }

    companion object {
        /**
         * Declares UTF-8 to match the charset the writer encodes with.
         */
        val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        val UTF_8 = Charset.forName("UTF-8")
    }
}
