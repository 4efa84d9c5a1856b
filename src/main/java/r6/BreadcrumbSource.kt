package r6

/** A source of breadcrumbs: registers the handler they are sent to. */
interface BreadcrumbSource {
    fun registerBreadcrumbHandler(handler: s6.BreadcrumbHandler)
}
