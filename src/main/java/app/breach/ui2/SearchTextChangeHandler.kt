/*
 * A text-change callback that stores the raw text and asks the validator whether the text, trimmed
 * when convertToLowercase is true, is invalid. It adjusts the submitted flag from that answer and
 * the current invalid flag, then forwards the text.
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState

class SearchTextChangeHandler(
    private val inputValidator: (String) -> Boolean,
    private val convertToLowercase: Boolean,
    private val onTextChange: (String) -> Unit,
    private val searchTextState: MutableState<String>,
    private val isInvalidInputState: MutableState<Boolean>,
    private val isSubmitted: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(newText: String) {
        searchTextState.value = newText
        // For example, " ab " reaches the validator as "ab" when convertToLowercase is true, and
        // unchanged otherwise.
        val processedText = if (convertToLowercase) searchTextState.value.trim() else searchTextState.value
        val isCurrentlyInvalid = inputValidator(processedText)
        // Reset the flag once the validator accepts the text, set it again for non-blank text it rejects
        if (isInvalidInputState.value && isCurrentlyInvalid && isSubmitted.value) {
            isSubmitted.value = false
        } else if (isInvalidInputState.value && !isCurrentlyInvalid && newText.isNotBlank()) {
            isSubmitted.value = true
        }
        // The text is recomputed from the state the same way as the validator input, so the
        // listener gets the stored text, trimmed only when convertToLowercase is true.
        onTextChange(if (convertToLowercase) searchTextState.value.trim() else searchTextState.value)
    }
}
