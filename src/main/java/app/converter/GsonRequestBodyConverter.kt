/*
 * Serializes any value into a JSON request body. The supplied type adapter writes through Gson's
 * JSON writer into an in-memory UTF-8 buffer, and the buffer's bytes become a body tagged as UTF-8
 * JSON.
 */
package app.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okio.Buffer
import retrofit2.Converter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class GsonRequestBodyConverter(
    private val gson: Gson,
    private val typeAdapter: TypeAdapter<Any?>
) : Converter<Any?, RequestBody> {

    override fun convert(value: Any?): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        typeAdapter.write(jsonWriter, value)
        // Closing flushes the writer chain into the buffer; reading the bytes before this could
        // miss output.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }

    companion object {
        val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        val UTF_8 = Charset.forName("UTF-8")
    }
}
