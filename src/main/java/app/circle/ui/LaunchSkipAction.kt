/*
 * Secondary-button click handler for ActionButtonContent that calls the view model's
 * onEditInfoClicked directly.
 */
package app.circle.ui

import androidx.lifecycle.viewModelScope
import app.circle.viewmodel.CircleConfirmInfoViewModel
import kotlinx.coroutines.launch

class LaunchSkipAction(private val viewModel: CircleConfirmInfoViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEditInfoClicked()
    }
}
