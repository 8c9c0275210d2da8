package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
        private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // First try for when the modelClass is exactly what we provide
        var creator = creators[modelClass]

        // If we haven't found the creator, let's try to find one with the first class that the given model class
        // can be assigned
        if (creator == null) {
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // If we still didn't find a creator, the model class is unknown
        return creator?.let {
            try {
                @Suppress("UNCHECKED_CAST")
                it.get() as T
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        } ?: throw IllegalArgumentException("unknown model class; $modelClass")
    }
}
