/*
 * Draws the home alert cards and writes their measured height in pixels into countState, so any
 * code reading that state sees the cards' current height. Every callback and the scroll state are
 * handed to HomeAlertCards as they are.
 */
package app.home3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import app.home.HomeScreenViewState
import t0.r_2

@Composable
fun AlertCardSectionItem(
    state: HomeScreenViewState,
    countState: MutableState<Int>,
    alertCardScrollState: r_2,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onDismiss: () -> Unit,
    onLearnMore: () -> Unit,
    onSettingsClick: () -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    onViewDetails: () -> Unit,
    onSnooze: () -> Unit,
    onIgnore: () -> Unit,
) {
    // Keyed on countState, so the same updater is kept across recompositions and a new one is made
    // only when a different state object is passed in.
    val countUpdater = remember(countState) { AlertCountUpdater(countState) }
    val modifier = Modifier.onSizeChanged(countUpdater)
    HomeAlertCards(
        state = state,
        modifier = modifier,
        scrollState = alertCardScrollState,
        onPrimaryAction = onPrimaryAction,
        onSecondaryAction = onSecondaryAction,
        onDismiss = onDismiss,
        onLearnMore = onLearnMore,
        onSettingsClick = onSettingsClick,
        onRetry = onRetry,
        onClose = onClose,
        onViewDetails = onViewDetails,
        onSnooze = onSnooze,
        onIgnore = onIgnore
    )
}
