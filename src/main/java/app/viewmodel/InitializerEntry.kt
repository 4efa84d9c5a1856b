package app.viewmodel

import kotlin.reflect.KClass

/**
 * Registers the specified [viewModelClass] with the factory.
 */
public class InitializerEntry(
    public val viewModelClass: KClass<*>,
)
