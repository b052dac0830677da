/*
 * Lays out the home screen body inside a scaffold: given the scaffold's inner padding, it shows a
 * LazyColumn whose items come from HomeLazyColumnContent. It keeps every value it is built with
 * and forwards them all to that content unchanged, so adding or changing a parameter here means
 * changing it in both classes.
 */
package app.home3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.HomeScreenViewState
import kotlinx.coroutines.CoroutineScope
import t0.r_2
import app.ui.theme.Dimens
import z0.q6_2

internal class HomeScaffoldContent(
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
) {
    /**
     * As an operator, the instance is called directly with the padding, for example
     * content(innerPadding).
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // innerPadding is used only in this modifier chain and is not passed to any list item.
        val lazyListModifier = p0.s1_2.u(androidx.activity.s_2.V0(p0.s1_2.h(Modifier, 1.0f), innerPadding))
        // spacedBy puts Dimens.itemSpacing between neighbouring items only, so the two items get
        // one gap and none at the ends.
        LazyColumn(
            modifier = lazyListModifier,
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            content = HomeLazyColumnContent(
                scrollState = scrollState,
                countState = countState,
                flags = flags,
                countFlow = countFlow,
                coroutineScope = coroutineScope,
                state = state,
                unreadState = unreadState,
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
        )
    }
}
