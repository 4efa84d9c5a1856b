package app.rfq3

import app.listeners.ObserverWrapper

// RFQ screen handlers under the other names their callers use; each is the class of this package
// (or the shared observer) that does the same job.
typealias RfqFragment = RequestPageFragment
typealias HandlerCallback = ClearTextTouchListener
typealias ResultObserver = ObserverWrapper<Any?>
