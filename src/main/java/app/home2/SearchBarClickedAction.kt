/*
 * Tap on the home search bar: SearchBarClick is launched in the view model's scope, so invoke
 * returns at once.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import app.home4.HomeScreenViewModel
import app.home4.SearchBarClick
import kotlinx.coroutines.launch

internal class SearchBarClickedAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { SearchBarClick(viewModel).invoke() }
    }
}
