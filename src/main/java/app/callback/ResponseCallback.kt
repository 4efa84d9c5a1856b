package app.callback

import app.jalrinia.JalriNiaManager

/**
 * Handles the conversions endpoint's answer to a batch of events (kind 1, from TaskRunnable kind
 * 6). An accepted answer ends any retrying; a retryable one puts the batch back at the front of
 * the queue, up to maxRetries times, after which the queue is dropped.
 */
class ResponseCallback(private val events: List<Any?>, private val kind: Int) {

    fun invoke(body: String?, responseCode: Int?) {
        when (kind) {
            1 -> {
                if (JalriNiaManager.successCodes.contains(responseCode)) {
                    JalriNiaManager.retryCount = 0
                } else if (JalriNiaManager.retryableCodes.contains(responseCode)) {
                    if (JalriNiaManager.retryCount >= maxRetries) {
                        JalriNiaManager.transformedEvents.clear()
                        JalriNiaManager.retryCount = 0
                    } else {
                        JalriNiaManager.transformedEvents.addAll(0, events)
                        JalriNiaManager.retryCount++
                    }
                }
            }
        }
    }

    companion object {
        const val maxRetries = 5
    }
}
