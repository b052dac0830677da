package com.dorlalin.ui.twofa

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.breach.ui2.CarouselSurface
import app.breach.ui2.PrimaryActionButton
import app.twofa.DetailsHeader
import app.twofa.DetailsLaunchAction
import app.twofa.DetailsListContent
import app.twofa.state.TwoFASetupViewState
import app.ui.theme.SystemBarsContent
import app.ui.toolbar.TopBarWithStringTitle
import twofa.TwoFASetupActionLambda

/**
 * The screen that enables a service's own 2FA: back arrow, header image, title and body, and the
 * call to action, which shows a spinner beside its label while 2FA is being enabled.
 */
@Composable
fun TwoFASetupFragment.TwoFASetupContent(state: TwoFASetupViewState) {
    val model = state.model
    val enabling = model?.showEnabling2FAProgress == true
    SystemBarsContent {
        CarouselSurface(
            topBar = { TopBarWithStringTitle(onBackClick = TwoFASetupActionLambda(this)) },
            bottomBar = {
                PrimaryActionButton(
                    enabled = !enabling,
                    content = if (enabling) ({ DetailsHeader(model)() }) else null,
                    text = model?.ctaLabel,
                    onPrimaryClick = DetailsLaunchAction(viewModel),
                )
            },
            content = { LazyColumn(modifier = Modifier.fillMaxSize(), content = DetailsListContent(model)) },
        )
    }
}
