package verifyfamily

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.emailverify.VerifyEmailScreen
import app.pvs.loading.VerifyFamilyDeepLinkViewState
import app.verifyemail.DeepLinkAlreadyHaveFamilyDismissed
import app.verifyemail.DeepLinkOpenMailAppClicked
import com.dorlalin.ui.paywall.VerifyFamilyDeepLinkFragment
import kotlinx.coroutines.launch

/**
 * The family invite screen: while the link is checked the buttons are off; the user may open the
 * mail app or leave for the main screen.
 */
@Composable
fun VerifyFamilyDeepLinkScreen(state: VerifyFamilyDeepLinkViewState, fragment: VerifyFamilyDeepLinkFragment) {
    val viewModel = fragment.viewModel
    VerifyEmailScreen(
        showResend = !state.cameFromDeepLink,
        enabled = !state.isLoading,
        onSkipPressed = { viewModel.viewModelScope.launch { DeepLinkAlreadyHaveFamilyDismissed(viewModel)() } },
        onOpenMailAppClicked = { viewModel.viewModelScope.launch { DeepLinkOpenMailAppClicked(viewModel)() } },
    )
}
