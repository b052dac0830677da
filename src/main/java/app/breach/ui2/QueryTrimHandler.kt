/*
 * Stores the trimmed input in query, then reports a lowercased copy to onTextChanged; the stored
 * text keeps its case.
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState

class QueryTrimHandler(
    private val query: MutableState<String>,
    private val onTextChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        query.value = text.trim().toString()
        onTextChanged(query.value.lowercase())
    }
}
