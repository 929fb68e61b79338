/*
 * Builds view models from a fixed list of entries by running the initializer whose class equals
 * the requested class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(vararg initializers: InitializerEntry<*>):
    ViewModelProvider.Factory {
    private val initializers = initializers
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // The last entry registered for the class wins
        for (entry in initializers) {
            // Equality, not assignability: a request for a subclass does not match an entry for
            // its parent.
            if (entry.viewModelClass == modelClass) {
                val initializer = entry.initializer
                // Every matching initializer runs, though only the last result is kept.
                viewModel = initializer(extras)
            }
        }
        // With no match, viewModel stays null, so the exception is thrown.
        return viewModel as? T
            ?: throw IllegalArgumentException(
                "No initializer set for given class " +
                        modelClass.name
            )
    }
}
