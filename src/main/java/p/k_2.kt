package p

/** The minified name under which the app's callbacks take appcompat's MenuBuilder. */
typealias k_2 = androidx.appcompat.view.menu.MenuBuilder
