package app.viewmodel

/**
 * Implementation of [CreationExtras] that starts with a copy of the given extras.
 */
public class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        // Entries are copied once here, at construction.
        extras.putAll(initialExtras.extras)
    }
}
