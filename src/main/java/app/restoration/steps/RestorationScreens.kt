package app.restoration.steps

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.breach.ui2.CarouselSurface
import app.breach.ui2.PrimaryActionButton
import app.inhouse.ui.BackNavigationButton
import app.inhouse.ui.IntroLazyListBuilder
import app.inhouse.ui.IntroScreen
import app.inhouse.ui.showScreen
import app.inhouse.ui.showYesNoScreen
import app.priralio.coroutine.PriraLioOptionsViewModel
import app.priralio.coroutine.StepNextClickedContinuation
import app.ui.theme.SystemBarsContent
import com.dorlalin.R
import com.dorlalin.ui.inhouseidrestoration.PriraLioCertificateFragment
import com.dorlalin.ui.inhouseidrestoration.PriraLioOptionsFragment
import com.dorlalin.ui.inhouseidrestoration.PriraLioStepFragment
import com.dorlalin.ui.inhouseidrestoration.PriraLioYesNoFragment
import kotlinx.coroutines.launch
import restoration.PriraLioStepViewState

// One restoration step: its image, title and subtitle, and the button that moves on.
@Composable
fun StepScreenContent(viewState: PriraLioStepViewState, fragment: PriraLioStepFragment) {
    val viewModel = fragment.viewModel
    IntroScreen.IntroContent(
        viewState.imageResource,
        viewState.titleResource,
        viewState.subtitleResource,
        viewState.ctaResource,
        viewState.showConfetti,
        onBackClicked = { fragment.findNavController().popBackStack() },
        onNextClicked = { viewModel.viewModelScope.launch { StepNextClickedContinuation(viewModel).onNextClicked() } }
    )
}

@Composable
fun YesNoScreenContent(fragment: PriraLioYesNoFragment) {
    val viewModel = fragment.viewModel
    showYesNoScreen(
        onYesClicked = viewModel::onYesClicked,
        onNoClicked = viewModel::onNoClicked,
        onBackClicked = { fragment.findNavController().popBackStack() },
    )
}

// The start of the restoration: what the service covers, and the button into the steps.
@Composable
fun CertificateScreenContent(fragment: PriraLioCertificateFragment) {
    val viewModel = fragment.viewModel
    SystemBarsContent {
        CarouselSurface(
            topBar = { BackNavigationButton { fragment.findNavController().popBackStack() } },
            content = { LazyColumn(modifier = Modifier.fillMaxSize(), content = IntroLazyListBuilder) },
            bottomContent = {
                PrimaryActionButton(enabled = true, text = stringResource(R.string.onboarding_next), onPrimaryClick = viewModel::onNextClicked)
            },
        )
    }
}

@Composable
fun OptionsScreenContent(fragment: PriraLioOptionsFragment) {
    val viewModel = fragment.viewModel
    showScreen(
        onCtaClicked = { options -> viewModel.viewModelScope.launch { viewModel.onCtaClicked(options) } },
        onBackClicked = { fragment.findNavController().popBackStack() },
    )
}

// Tells the options view model that the e-mail sent alert was dismissed.
class AlertDismissedHandler(private val viewModel: PriraLioOptionsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.onAlertDismissed() }
    }
}
