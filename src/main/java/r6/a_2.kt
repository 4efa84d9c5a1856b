package r6

/** A source of breadcrumbs: registers the handler they are sent to. */
interface a_2 {
    fun c(handler: s6.p_2)
}
