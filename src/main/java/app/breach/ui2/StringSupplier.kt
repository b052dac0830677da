package app.breach.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * StringSupplier - Creates a mutable state holding a string
 *
 * Captures a string and returns a new mutable state initialised with it.
 */
class StringSupplier(private val value: String) : () -> MutableState<String> {
    /**
     * Each call creates a fresh state, so callers never share one instance.
     */
    override fun invoke() = mutableStateOf(value)
}
