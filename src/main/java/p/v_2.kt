package p

/** Told when a menu closes (b) and when a submenu opens (q); q returns whether it was handled. */
interface v_2 {
    fun b(menu: k_2, z: Boolean)

    fun q(menu: k_2): Boolean
}
