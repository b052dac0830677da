/*
 * Builds the 2FA card screen inside the app theme: a CarouselSurface supplies the top bar, the
 * code-dialog bottom bar and the lazy transfer-banner content, all driven by the same nullable
 * model. On top of that surface, a Box layers the authentication code card and then the
 * copied-code clipboard notice, each shown only when its model field is non-null. Every timer,
 * copy and dismiss callback is passed straight through to the child composables, so this screen
 * keeps no state of its own beyond the banner visibility flag.
 */
package app.twofa.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.breach.ui2.CarouselSurface
import app.twofa.AuthenticationCodesSection
import app.twofa.TwoFATopBar
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import app.velrevan.VelreVanActivatedModel
import app.vault.viewmodel.VelreVanSetupViewModel
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

/**
 * Fills the available space with a lazy list whose items come from ServiceHeaderContent, which
 * receives the model even when it is null.
 */
@Composable
fun TransferBanner(model: VelreVanActivatedModel?) {
    LazyColumn(modifier = Modifier.fillMaxSize()) { ServiceHeaderContent(model) }
}

@Composable
fun TwoFaCard(
    model: VelreVanActivatedModel?,
    setupViewModel: VelreVanSetupViewModel?,
    getTwoFARemainingTimeInMillis: () -> Long,
    onTwoFACountDownCompleteTimer: () -> Unit,
    onCopyCodeClicked: (AuthenticationCodesModel) -> Unit,
    onDismissTwoFACard: () -> Unit,
    onTwoFABannerDismissed: () -> Unit,
) {
    AppTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            CarouselSurface(
                topBar = { TwoFATopBar() },
                bottomBar = { CodeDialogContent(viewModel = setupViewModel, state = model) },
                content = { TransferBanner(model) },
            )

            // The flag is remembered across recompositions but overwritten on each one from the
            // card's presence, so it always matches whether twoFACodeCard is set.
            val showBanner = remember { mutableStateOf(false) }
            showBanner.value = model?.twoFACodeCard != null

            // The code card slides over the content at the bottom of the screen
            model?.twoFACodeCard?.let { codeCard ->
                AnimatedVisibility(
                    visible = showBanner.value,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            start = Dimens.paddingHorizontal,
                            end = Dimens.paddingHorizontal,
                            bottom = Dimens.paddingBottom,
                        )
                        .navigationBarsPadding(),
                    enter = fadeIn(animationSpec = spring(stiffness = 400f)),
                    exit = fadeOut(),
                ) {
                    // The card's Done action maps to onDismissTwoFACard, while the copy and
                    // countdown callbacks are forwarded unchanged.
                    AuthenticationCodesSection(
                        model = codeCard,
                        getTwoFARemainingTimeInMillis = getTwoFARemainingTimeInMillis,
                        onTwoFACountDownCompleteTimer = onTwoFACountDownCompleteTimer,
                        onDoneClicked = onDismissTwoFACard,
                        onCopyClicked = onCopyCodeClicked,
                    )
                }
            }
            // Declared after the code card, so the Box draws this notice above the card when both
            // are present.
            model?.twoFACopiedData?.let {
                TwoFACopiedClipboard(data = it, onTwoFABannerDismissed = onTwoFABannerDismissed)
            }
        }
    }
}
