/*
 * Claims every Handler message as handled, so Handler.handleMessage never runs.
 */
package app.company.contacts

import android.os.Handler
import android.os.Message

class NoOpHandlerCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        return true
    }
}
