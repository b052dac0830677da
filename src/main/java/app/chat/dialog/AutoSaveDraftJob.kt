/*
 * Saves the fragment's draft every 60 seconds: each run waits, checks that its scope is still
 * active, starts the save on the view model's scope rather than the fragment's, and then launches
 * the next run.
 */
package app.chat.dialog

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.chat.DraftMessageFragment
import app.chat.AutoSaveDraftContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private const val AUTO_SAVE_PERIOD = 60000L

/**
 * Waits one period, saves the current draft and schedules the next run while the scope is active
 */
class AutoSaveDraftJob(private val fragment: DraftMessageFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(AUTO_SAVE_PERIOD)
        if (scope.isActive) {
            val viewModel = fragment.viewModel
            val draftText = fragment.draftText
            viewModel.viewModelScope.launch { AutoSaveDraftContinuation(viewModel, draftText).invokeSuspend() }
            // Storing the next run in sendJob lets the fragment stop the chain by cancelling that
            // job.
            fragment.sendJob = fragment.lifecycleScope.launch(block = AutoSaveDraftJob(fragment))
        }
    }
}
