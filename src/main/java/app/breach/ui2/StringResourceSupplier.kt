package app.breach.ui2

import androidx.compose.runtime.mutableStateOf

class StringResourceSupplier(private val text: String) : Function0<Any?> {
    /**
     * Passes the stored text to mutableStateOf on every call. The result is returned untyped, as
     * Function0<Any?> requires.
     */
    override fun invoke(): Any? {
        return mutableStateOf(text)
    }
}
