/*
 * Initializer that returns a fresh mutable state holding getString on every call.
 */
package app.breach.ui2

import androidx.compose.runtime.mutableStateOf

class StringResourceProvider(
  private val getString: String
) : () -> Any? {
    override fun invoke(): Any? {
        return mutableStateOf(getString)
    }
}
