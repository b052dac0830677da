package referral2

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.referral.ReferralBonusFragment
import kotlinx.coroutines.launch

// Passes a denied result to the view model in its own scope.
internal class DisableBonusAction(private val fragment: ReferralBonusFragment) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        // launch returns immediately. The result is lost if the view model's scope is already
        // cancelled.
        viewModel.viewModelScope.launch {
            viewModel.onContactPermissionResult(false)
        }
    }
}
