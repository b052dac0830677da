/*
 * Fills the home LazyColumn in a fixed order: header, search bar and alert card, then the
 * identity, security, privacy, money, device, family, work 2FA and vault sections, and finally a
 * settings button. Header, alert card, device, family, work 2FA, vault and settings items are
 * added on every call; the rest depend on flags or on a section having an item or being loaded.
 * Every item gets its own key, a string or a section type, so the list can match items across
 * rebuilds when conditional ones come and go.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.home.HomeScreenViewState
import com.dorlalin.core.entity.home.HomeScreenSectionItem
import com.dorlalin.core.entity.home.HomeScreenSectionType

internal class HomeLazyColumnBuilder(
    private val viewState: HomeScreenViewState,
    private val isAnimationFinished: MutableState<Boolean>,
    private val onIdInsuranceCardClicked: () -> Unit,
    private val onIdInsuranceCardDismissed: () -> Unit,
    private val onBoostCoverageCardDismissed: () -> Unit,
    private val onBoostCoverageCardClicked: () -> Unit,
    private val onNotificationCardClicked: () -> Unit,
    private val onNotificationCardDismissed: () -> Unit,
    private val onFtcCardClicked: () -> Unit,
    private val onFtcCardDismissed: () -> Unit,
    private val onSearchBarClicked: () -> Unit,
    private val onSectionClicked: (HomeScreenSectionItem) -> Unit,
    private val onSettingsClicked: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val state = viewState
        val onSectionItemClick = onSectionClicked
        // The header receives the shared isAnimationFinished state object itself rather than a
        // copy of its current value.
        lazyListScope.item("HomeScreenHeader", content = InsuranceItemContent(state, isAnimationFinished))
        // The search bar is added only when the state asks for it.
        if (state.showHomeSearchBar) {
            lazyListScope.item("HomeSearchBar", content = ActionItemContent(onSearchBarClicked))
        }
        // This item is always added; when personalAlertCardType is null its content draws nothing,
        // so the slot stays in the list with no card.
        lazyListScope.item("AlertCard") {
            state.personalAlertCardType?.let {
                HomeAlertCard(
                    Modifier, state, it, onIdInsuranceCardClicked, onIdInsuranceCardDismissed,
                    onBoostCoverageCardDismissed, onBoostCoverageCardClicked, onNotificationCardClicked,
                    onNotificationCardDismissed, {}, {}, onFtcCardClicked, onFtcCardDismissed
                )
            }
        }
        // Added when the section has an item or is still loading; for example a null item with
        // loading true still adds it, so HomeSectionItem gets null and true.
        if (state.myIdentitySectionItem != null || state.myIdentitySectionLoading) {
            lazyListScope.item(HomeScreenSectionType.IDENTITY) {
                HomeSectionItem(state.myIdentitySectionItem, state.myIdentitySectionLoading, onSectionItemClick)
            }
        }
        if (state.myPersonalSecuritySectionItem != null || state.myPersonalSecuritySectionLoading) {
            lazyListScope.item(HomeScreenSectionType.SECURITY) {
                with(HomeSectionItemContent(state, onSectionItemClick)) { Content() }
            }
        }
        // Privacy depends only on showMyPrivacySection, not on an item or a loading flag.
        if (state.showMyPrivacySection) {
            lazyListScope.item(HomeScreenSectionType.PRIVACY) {
                with(HomeAlternateSectionItemContent(state, onSectionItemClick)) { Content() }
            }
        }
        if (state.myMoneySectionItem != null || state.myMoneySectionLoading) {
            lazyListScope.item(HomeScreenSectionType.MONEY) {
                MoneySectionItem(
                    state = state,
                    onItemClick = onSectionItemClick,
                )
            }
        }
        // Device and family are added with no check, so they are passed the state's item and
        // loading flag even when the item is null.
        lazyListScope.item(HomeScreenSectionType.DEVICE) {
            DeviceSectionItem(
                state = state,
                onItemClick = onSectionItemClick,
            )
        }
        lazyListScope.item(HomeScreenSectionType.FAMILY) {
            FamilySectionItem(
                state = state,
                onItemClick = onSectionItemClick,
            )
        }
        lazyListScope.item(HomeScreenSectionType.WORK_2FA) {
            HomeBoostSectionItem(state, onSectionItemClick)(this)
        }
        lazyListScope.item(HomeScreenSectionType.VAULT) {
            HomeCardSectionItem(state, onSectionItemClick)(this)
        }
        lazyListScope.item("HomeSettingsButton") {
            HomeScreenItemContent(onSettingsClicked)(this)
        }
    }
}
