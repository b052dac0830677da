package verifyfamily

import androidx.lifecycle.viewModelScope
import app.verifyemail.DeepLinkAlreadyHaveFamilyDismissed
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.paywall.VerifyFamilyDeepLinkFragment
import kotlinx.coroutines.launch

/**
 * The user is already in a family: OK reports the dismissal to the view model, which sends the
 * screen on to the main screen.
 */
class AlreadyInFamilyDismissListener(
    private val fragment: VerifyFamilyDeepLinkFragment
) : JumboDialogFragment.Listener {
    override fun onPositiveClick(dialogFragment: JumboDialogFragment) {
        dialogFragment.dismiss()
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { DeepLinkAlreadyHaveFamilyDismissed(viewModel)() }
    }

    override fun onNegativeClick(dialogFragment: JumboDialogFragment) {
        dialogFragment.dismiss()
    }
}
