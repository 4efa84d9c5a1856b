package app.data

/**
 * Held, untouched, by OtpVerificationDialog's eight-argument constructor, the only place that
 * names it; nothing reads a member of it.
 */
class DataItem
