/*
 * Each call returns a new MutableState holding 0, typed as Any.
 */
package app.home3
import androidx.compose.runtime.mutableStateOf

internal object ZeroIntProvider : () -> Any {
    override fun invoke(): Any = mutableStateOf(0)
}
