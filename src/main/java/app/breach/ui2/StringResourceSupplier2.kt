/*
 * Each call wraps the stored string in a new, separate Compose mutable state, returned typed as
 * Any?.
 */
package app.breach.ui2

import androidx.compose.runtime.mutableStateOf

class StringResourceSupplier2(
    private val resId: String
) : () -> Any? {
    override fun invoke(): Any? = mutableStateOf(resId)
}
