package app.contract

// The offline screen's result handler, under the name the category group page uses (kind 16).
typealias ResultCallbackHandler = results.FragmentResultHandler
