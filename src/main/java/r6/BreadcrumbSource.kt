package r6

/** A source of breadcrumbs: registers the handler they are sent to. */
interface BreadcrumbSource {
    fun c(handler: s6.BreadcrumbHandler)
}
