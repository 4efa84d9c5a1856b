package api

import java.io.File
import java.net.URLConnection
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * A file sent as one part of a multipart upload (enquiry and RFQ attachments, profile picture,
 * support chat file). The content type is guessed from the file name; unknown names go as
 * application/octet-stream.
 */
class FileRequestBody(private val file: File) : RequestBody() {

    override fun contentType(): MediaType? =
        (URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream").toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        file.source().use { sink.writeAll(it) }
    }
}
