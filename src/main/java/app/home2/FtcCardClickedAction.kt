/*
 * Click handler for the Ftc card: the whole click is handed to FtcCardClickLambda, which runs as a
 * coroutine in the view model's scope.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import app.home4.FtcCardClickLambda
import app.home4.HomeScreenViewModel
import kotlinx.coroutines.launch

internal class FtcCardClickedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { FtcCardClickLambda(viewModel).invoke() }
    }
}
