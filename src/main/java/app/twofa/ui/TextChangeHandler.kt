package app.twofa.ui
import androidx.compose.runtime.MutableState

/**
 * Stores the typed text in [textState] and passes the trimmed text to [onTextChanged].
 */
class TextChangeHandler(private val textState: MutableState<String>,
                        private val onTextChanged: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
        // The state keeps the untrimmed text; only the callback sees the trimmed form, so " ab "
        // is passed on as "ab".
        val formatKey = textState.value.trim()
        onTextChanged(formatKey)
    }
}
