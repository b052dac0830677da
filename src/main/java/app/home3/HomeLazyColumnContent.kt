/*
 * Supplies the two items of the home scaffold's LazyColumn: a header built from the scroll state,
 * notification count, flags, count flow and coroutine scope, then the alert card section with its
 * callbacks. The same scrollState object goes to both items. Every value is held as given and
 * handed on unchanged each time the list rebuilds its content.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.home.HomeScreenViewState
import kotlinx.coroutines.CoroutineScope
import t0.r_2
import z0.q6_2

internal class HomeLazyColumnContent(
    private val scrollState: r_2,
    private val countState: MutableState<Int>,
    private val flags: Int,
    private val countFlow: q6_2<Int>,
    private val coroutineScope: CoroutineScope,
    private val state: HomeScreenViewState,
    private val unreadState: MutableState<Int>,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onLearnMore: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onRetry: () -> Unit,
    private val onClose: () -> Unit,
    private val onViewDetails: () -> Unit,
    private val onSnooze: () -> Unit,
    private val onIgnore: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item("HomeScreenHeader") {
            HomeRefreshItemContent(
                scrollState = scrollState,
                notificationCount = countState,
                flags = flags,
                countFlow = countFlow,
                coroutineScope = coroutineScope
            )
        }
        // unreadState, not countState, is passed as the alert section's countState, so it receives
        // the alert cards' measured height in pixels while countState goes to the header as
        // notificationCount.
        lazyListScope.item("AlertCardSection") {
            AlertCardSectionItem(
                state = state,
                countState = unreadState,
                alertCardScrollState = scrollState,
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
    }
}
