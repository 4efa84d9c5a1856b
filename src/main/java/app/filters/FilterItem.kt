package app.filters

/**
 * One chip of the stories filter row: the label shown, the id sent as filter_id, and whether it is
 * the chip last clicked.
 */
class FilterItem {
    var filterName: String? = null
    var filterId: String? = null
    var selected: Boolean = false
}
