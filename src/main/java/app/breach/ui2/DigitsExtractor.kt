/*
 * Keeps only the ASCII digits of a string and returns them inside a Compose MutableState.
 */
package app.breach.ui2

import java.util.regex.Pattern
import androidx.compose.runtime.mutableStateOf

class DigitsExtractor(private val source: String) : Function0<Any?> {
    override fun invoke(): Any? {
        // Drop every non-digit character before converting.
        val pattern = Pattern.compile("\\D")
        // "(555) 010-99" yields "55501099".
        val digits = pattern.matcher(source).replaceAll("")
        return mutableStateOf(digits)
    }
}
