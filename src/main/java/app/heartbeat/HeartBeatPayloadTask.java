/*
 * Runs one of two heartbeat jobs as a Callable, chosen by kind: 0 drains stored heartbeats into an
 * encoded payload string, and any other value records a new heartbeat. Both branches lock the
 * controller, so among tasks of one controller, a store cannot run between the drain's read and
 * its clear. The drain turns each HeartBeatResult into JSON, gzips the text and base64-encodes the
 * compressed bytes.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import app.callback3.UserAgentProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatPayloadTask implements Callable {
    /**
     * 0 selects the drain branch; every other value, including the 1 the controller passes,
     * selects the store branch.
     */
    public final int kind;
    public final HeartBeatController controller;

    public HeartBeatPayloadTask(HeartBeatController heartBeatController, int kind) {
        this.kind = kind;
        this.controller = heartBeatController;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.kind) {
            case 0:
                // Collects and clears the stored heartbeats, returning them as gzipped base64 JSON
                HeartBeatController heartBeatController = this.controller;
                synchronized (heartBeatController) {
                    HeartBeatStorage heartBeatStorage = (HeartBeatStorage) heartBeatController.storage.get();
                    ArrayList results = heartBeatStorage.getAllHeartBeats();
                    // Cleared before encoding starts but while the lock is still held, so no store
                    // can slip between the read and the clear.
                    heartBeatStorage.clearHeartBeats();
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < results.size(); i++) {
                        HeartBeatResult user_agent_heartbeat = (HeartBeatResult) results.get(i);
                        JSONObject entry = new JSONObject();
                        entry.put("agent", user_agent_heartbeat.userAgent);
                        // Each entry becomes {"agent": ..., "dates": [...]}; for example, one
                        // agent used on two days yields one object whose dates array has two
                        // elements.
                        entry.put("dates", new JSONArray(user_agent_heartbeat.usedDates));
                        jSONArray.put(entry);
                    }
                    JSONObject payload = new JSONObject();
                    payload.put("heartbeats", jSONArray);
                    // The version is written as the string "2", not as a number.
                    payload.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Flags 11 combine Base64 NO_PADDING (1), NO_WRAP (2) and URL_SAFE (8), giving
                    // one unpadded, URL-safe line.
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    try {
                        // Layering: JSON text becomes UTF-8 bytes, which are gzipped, and the gzip
                        // output is base64-encoded into the byte buffer.
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gZIPOutputStream.write(payload.toString().getBytes("UTF-8"));
                        } catch (Throwable th) {
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable closeError) {
                                th.addSuppressed(closeError);
                            }
                            throw th;
                        }
                        // The gzip stream must close first so its trailer is written through the
                        // encoder before that encoder is closed.
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable closeError) {
                            th2.addSuppressed(closeError);
                        }
                        throw th2;
                    }
                    // Closing the encoder flushes its final partial group; reading the buffer
                    // before this would cut off the output.
                    base64OutputStream.close();
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                // Stores a heartbeat for the current time and user agent
                HeartBeatController owner = this.controller;
                synchronized (owner) {
                    ((HeartBeatStorage) owner.storage.get()).storeHeartBeat(System.currentTimeMillis(), ((UserAgentProvider) owner.userAgentProvider.get()).getUserAgent());
                }
                // The store branch yields null, so callers learn only that it has completed.
                return null;
        }
    }
}
