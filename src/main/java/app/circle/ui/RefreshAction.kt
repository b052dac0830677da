/*
 * Click action that, when a view model is present, launches the circle invite dismiss handler in
 * its scope. A null view model makes it a no-op.
 */
package app.circle.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.verifyemail.CircleInviteDismissClicked
import app.verifyemail.FamilyInviteViewModel

class RefreshAction(
    private val viewModel: FamilyInviteViewModel?
) : () -> Unit {
    override fun invoke() {
        if (viewModel != null) {
            viewModel.viewModelScope.launch {
                CircleInviteDismissClicked(viewModel)()
            }
        }
    }
}
