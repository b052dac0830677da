package app.home2

import androidx.lifecycle.viewModelScope
import app.home4.HomeScreenViewModel
import app.home4.NotificationCardClickedContinuation
import kotlinx.coroutines.launch

internal class NotificationCardClickedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        // Launched in viewModelScope, so the work stops if the view model is cleared.
        viewModel.viewModelScope.launch(block = NotificationCardClickedContinuation(viewModel, null))
    }
}
