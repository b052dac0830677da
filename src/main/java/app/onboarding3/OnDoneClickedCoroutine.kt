/*
 * Handles a done click on the contacts leaks list. With arguments and no SMS sent yet, it starts
 * the share flow. With arguments and an SMS already sent, it emits SmsSent. With no arguments, it
 * emits CloseFlow.
 */
package app.onboarding3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class OnDoneClickedCoroutine(private val viewModel: ContactsDataLeaksListViewModel) {
    suspend fun run() {
        val args: ContactsDataLeaksListViewModel.Args? = viewModel.args
        if (args != null && !viewModel.smsSent) {
            // The share flow is launched rather than awaited, so run returns before sharing
            // finishes.
            viewModel.viewModelScope.launch {
                ShareDataLeaksClickedCoroutine(viewModel).run()
            }
        } else if (args != null && viewModel.smsSent) {
            viewModel.eventChannel.send(ContactsDataLeaksListViewModel.ViewEvent.SmsSent)
        } else {
            // No arguments: leave the flow
            viewModel.eventChannel.send(ContactsDataLeaksListViewModel.ViewEvent.CloseFlow())
        }
    }
}
