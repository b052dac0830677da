package app.navigation2

import androidx.compose.runtime.Composable
import app.category.CategoryScreenViewState
import app.category2.CategoryCardScreen
import com.dorlalin.ui.protection.ProtectionCategoryFragment

@Composable
fun ProtectionContentComposable(
    fragment: ProtectionCategoryFragment,
    state: CategoryScreenViewState
) {
    // Refresh takes the fragment itself. Every other callback is built on the fragment's view
    // model.
    val vm = fragment.viewModel
    // The three TwoFa callbacks let the screen dismiss the banner and drive its countdown.
    CategoryCardScreen.categoryScreen(
        state = state,
        onRefreshRequested = RefreshProtectionCategory(fragment),
        onNewCardSeen = NewCardSeenFunction(vm),
        onCardClicked = CardClickedFunction(vm),
        onCtaButtonClicked = CtaButtonClickedFunction(vm),
        onSecondaryCtaButtonClicked = SecondaryCtaButtonClickedFunction(vm),
        onToggleClicked = ToggleClickedFunction(vm),
        onCardDismissed = CardDismissedFunction(vm),
        onCardActionClicked = CardActionClickedFunction(vm),
        showCardInfoDialog = CardInfoClickedFunction(vm),
        onExtraActionClicked = CardExtraActionFunction(vm),
        onDismissTwoFaBanner = DismissTwoFaBannerRef(vm),
        getTwoFaRemainingTime = RemainingTimeRef(vm),
        onTwoFaCountdownFinished = TwoFaCountdownCompleteRef(vm)
    )
}
