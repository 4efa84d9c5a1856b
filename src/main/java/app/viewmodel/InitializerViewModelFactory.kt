package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0
import initializer.ViewModelInitializers
import reflection.ClassNames

/**
 * A factory that creates ViewModels for the classes registered in [initializers].
 */
public class InitializerViewModelFactory(
    public vararg val initializers: InitializerEntry
) : g0 {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> c(modelClass: Class<T>, extras: MutableCreationExtras): T {
        val viewModelClass = modelClass.kotlin
        // Lookup is by exact KClass equality, so a subclass of a registered class does not match.
        val entry = initializers.find { it.viewModelClass == viewModelClass }
        // A registered class is built by the shared initializer
        val viewModel = if (entry != null) ViewModelInitializers.initializer.invoke(extras) as T? else null
        // Throws IllegalArgumentException when the class is unregistered or the initializer
        // returns null.
        return requireNotNull(viewModel) { "No initializer set for given class " + ClassNames.qualifiedName(viewModelClass) }
    }
}
