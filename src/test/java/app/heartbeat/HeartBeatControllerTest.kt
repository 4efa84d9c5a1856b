/*
 * Builds a HeartBeatController over the Robolectric application with a fixed user agent provider.
 * Its executor runs each task on the calling thread, so a send has finished before the next line
 * runs. payload reverses the encoding of the string HeartBeatPayloadTask returns: URL-safe base64
 * without wrapping or padding, then gzip, then UTF-8 JSON.
 */
package app.heartbeat

import android.util.Base64
import app.callback3.UserAgentProvider
import com.google.firebase.inject.Provider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream

/** Heartbeats stored by the controller come back once in the gzipped, base64 JSON payload. */
@RunWith(RobolectricTestRunner::class)
class HeartBeatControllerTest {

    /**
     * Each test passes its own prefsName and component set; the provider always answers the same
     * agent string.
     */
    private fun controller(prefsName: String, components: Set<String>) = HeartBeatController(
        RuntimeEnvironment.getApplication(),
        prefsName,
        components,
        Provider<Any> { UserAgentProvider { "melsalia/1.0" } },
        Executor { it.run() },
    )

    private fun payload(controller: HeartBeatController): JSONObject {
        // call() is invoked directly on this thread and its result is cast to the encoded String.
        val encoded = HeartBeatPayloadTask(controller, 0).call() as String
        val bytes = Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return JSONObject(String(GZIPInputStream(ByteArrayInputStream(bytes)).readBytes(), Charsets.UTF_8))
    }

    @Test
    fun storedHeartBeatIsSentOnceUnderItsUserAgent() {
        val controller = controller("stored", setOf("consumer"))
        controller.sendHeartBeats()
        // A second heartbeat on the same day adds nothing.
        controller.sendHeartBeats()

        val first = payload(controller)
        assertEquals("2", first.getString("version"))
        val heartbeats = first.getJSONArray("heartbeats")
        // Two sends under one agent on one day give one entry with one date.
        assertEquals(1, heartbeats.length())
        assertEquals("melsalia/1.0", heartbeats.getJSONObject(0).getString("agent"))
        assertEquals(1, heartbeats.getJSONObject(0).getJSONArray("dates").length())

        // Reading the payload drains the store.
        assertEquals(0, payload(controller).getJSONArray("heartbeats").length())
    }

    @Test
    fun withoutRegisteredComponentsNothingIsStored() {
        val controller = controller("empty", emptySet())
        controller.sendHeartBeats()
        // With an empty component set, the send stores nothing, so the payload's list is empty.
        assertEquals(0, payload(controller).getJSONArray("heartbeats").length())
    }
}
