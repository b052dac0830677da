/*
 * On each query change, cancels the tracked search job, then launches either a refresh or a new,
 * tracked OnSearch run in the view model scope.
 */
package app.dialog.listeners

import app.faq2.FAQViewModel
import app.faq2.OnSearch
import app.faq2.ViewStateRefresh
import com.dorlalin.ui.faq.FAQFragment
import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Restarts the FAQ search whenever the query changes; a blank query resets the results. */
class FaqSearchQueryLambda(val fragment: FAQFragment) : (String) -> Unit {

    override fun invoke(value: String) {
        val viewModel: FAQViewModel = fragment.viewModel
        val job: Job? = viewModel.searchJob
        if (job != null) {
            job.cancel(null)
        }
        viewModel.searchJob = null
        // "" and "  " are blank and trigger a refresh, while "a" searches; only search jobs are
        // stored, so only they are cancelled by later input.
        if (value.isBlank()) {
            viewModel.viewModelScope.launch { ViewStateRefresh(viewModel)() }
        } else {
            viewModel.searchJob = viewModel.viewModelScope.launch { OnSearch(this, viewModel, value)() }
        }
    }
}
