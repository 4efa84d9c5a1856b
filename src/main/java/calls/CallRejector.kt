package calls

/** Ends the ringing call; true when the telephony service was reached (MultiHandler kind 19). */
interface CallRejector {
    fun rejectCall(): Boolean
}
