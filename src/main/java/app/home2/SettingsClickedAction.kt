/*
 * Tap on the settings entry: it launches SettingsClick in the view model's scope, and the
 * coroutine is cancelled if the view model is cleared first.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import app.home4.HomeScreenViewModel
import app.home4.SettingsClick
import kotlinx.coroutines.launch

internal class SettingsClickedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { SettingsClick(viewModel).invoke() }
    }
}
