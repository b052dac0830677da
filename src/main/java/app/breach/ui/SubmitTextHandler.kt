/*
 * String callback that launches a coroutine in the view model's viewModelScope to call search with
 * the query and true. When the view model is null it does nothing.
 */
package app.breach.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import search.SearchViewModel

class SubmitTextHandler(
    val callback: SearchViewModel?,
) : (String) -> Unit {

    override fun invoke(query: String) {
        val viewModel = callback
        if (viewModel != null) {
            viewModel.viewModelScope.launch {
                viewModel.search(query, true)
            }
        }
    }
}
