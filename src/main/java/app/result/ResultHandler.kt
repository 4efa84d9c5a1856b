package app.result

// The offline screen's result handler, under the name the wishlist classes carousel uses.
typealias ResultHandler = results.FragmentResultHandler
