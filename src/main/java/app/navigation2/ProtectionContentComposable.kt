/*
 * Renders categoryScreen for the given view state and wires each of its callbacks to the
 * fragment's view model. Some callbacks are wrapper objects built on the view model. The menu,
 * carousel, copy and 2FA menu clicks launch coroutines in viewModelScope, so the click returns at
 * once and the work outlives the composable.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.cards.CarouselCardClickAction
import app.cards.CopyCodesAction
import app.cards.menuItemClickedJob
import app.cards.twoFAMenuClickedCoroutine
import app.category.CategoryScreenViewState
import app.category2.categoryScreen
import com.dorlalin.ui.protection.ProtectionCategoryFragment
import kotlinx.coroutines.launch

@Composable
fun ProtectionContentComposable(
    fragment: ProtectionCategoryFragment,
    state: CategoryScreenViewState
) {
    // Back leaves the screen as the system back does. Every other callback is built on the
    // fragment's view model.
    val vm = fragment.viewModel
    // The wrapper constructors and lambdas are not remembered, so each recomposition passes new
    // instances to categoryScreen. The remaining-time getter is supplied by RemainingTimeRef.
    categoryScreen(
        viewState = state,
        onBackButtonClicked = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
        onNewCardSeenCallback = NewCardSeenFunction(vm),
        onCardClicked = CardClickedFunction(vm),
        onCtaButtonClicked = CtaButtonClickedFunction(vm),
        onSecondaryCtaButtonClicked = SecondaryCtaButtonClickedFunction(vm),
        onToggleClicked = ToggleClickedFunction(vm),
        onMenuItemClicked = { vm.viewModelScope.launch { vm.menuItemClickedJob(it) } },
        onCarouselCardClicked = { item, carouselItem -> vm.viewModelScope.launch { CarouselCardClickAction(vm, item, carouselItem)() } },
        onCopyButtonClicked = { vm.viewModelScope.launch { CopyCodesAction(vm, it)() } },
        onTwoFAMenuClicked = { vm.viewModelScope.launch { twoFAMenuClickedCoroutine(vm, it) } },
        onTwoFABannerDismissed = DismissTwoFaBannerRef(vm),
        getTwoFARemainingTimeInMillis = RemainingTimeRef(vm),
        onTwoFACountDownCompleteTimer = TwoFaCountdownCompleteRef(vm)
    )
}
