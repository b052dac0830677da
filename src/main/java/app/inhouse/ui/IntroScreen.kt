/*
 * Builds the intro screen inside SystemBarsContent: a carousel surface with a back button on top,
 * a full-size lazy column in the middle and a primary button at the bottom. The list content comes
 * from OnboardingListContent and is cached per id combination. A confetti overlay shows while
 * showConfetti is true and the saved flag is still false.
 */
package app.inhouse.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.breach.ui2.CarouselSurface
import app.breach.ui2.ConfettiOverlay
import app.breach.ui2.PrimaryActionButton
import app.ui.theme.SystemBarsContent

object IntroScreen {
    @Composable
    fun IndicatorRow(introId: Int, pageIndex: Int, pageId: Int) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = remember(introId, pageIndex, pageId) {
                OnboardingListContent(introId, pageIndex, pageId)
            }
        )
    }

    @Composable
    fun IntroContent(
        introId: Int,
        pageIndex: Int,
        pageId: Int,
        titleRes: Int,
        showConfetti: Boolean,
        onBackClicked: () -> Unit,
        onNextClicked: () -> Unit
    ) {
        // rememberSaveable keeps this flag across configuration changes, so once the flag is true
        // the overlay is not composed again.
        val confettiStarted = rememberSaveable { mutableStateOf(false) }
        SystemBarsContent {
            CarouselSurface(
                topBar = { BackNavigationButton(onBackClicked) },
                content = {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        IndicatorRow(introId, pageIndex, pageId)
                    }
                },
                bottomContent = {
                    PrimaryActionButton(enabled = true, text = stringResource(titleRes), onPrimaryClick = { onNextClicked() })
                }
            )
            if (showConfetti && !confettiStarted.value) {
                ConfettiOverlay(hasShownConfetti = confettiStarted)
            }
        }
    }
}
