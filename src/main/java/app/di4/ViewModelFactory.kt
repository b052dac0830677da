/*
 * Creates ViewModels from a class-to-provider map. It tries an exact class match first, then the
 * first registered class that is a subtype of the requested one, with map iteration order deciding
 * ties.
 */
package app.di4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory (private val creators:Map<Class<out ViewModel>, Provider<ViewModel>>):ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]

        if (creator == null) {
            for ((key, value) in this.creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("Unrecognized model $modelClass")
        }

        return try {
            creator.get() as T
        } catch (t: RuntimeException) {
            // Any RuntimeException from the provider is rethrown wrapped, with the original as its
            // cause.
            throw RuntimeException(t)
        }
    }


}
