/*
 * Pairs a ViewModel class with the function that builds it from CreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerEntry<T : ViewModel>(viewModelClass: Class<T>, initializer: (CreationExtras) -> T ) {
    val viewModelClass = viewModelClass
    val initializer = initializer
}
