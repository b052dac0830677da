package app.home3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.home.HomeScreenViewState
import com.dorlalin.core.entity.home.HomeScreenSectionItem
import com.dorlalin.core.entity.home.HomeScreenSectionType

/**
 * Builds the home list. The order of item calls is the display order, and a section that fails its
 * condition is left out rather than shown empty.
 */
internal class HomeLazyColumnBuilder(
    private val state: HomeScreenViewState,
    private val flags: Int,
    private val expandedState: MutableState<Boolean>,
    private val onSearchClick: () -> Unit,
    private val secondaryFlags: Int,
    private val onAlertClick: () -> Unit,
    private val onIdentityClick: () -> Unit,
    private val onSecurityClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
    private val onMoneyClick: () -> Unit,
    private val onDeviceClick: () -> Unit,
    private val onFamilyClick: () -> Unit,
    private val onWorkClick: () -> Unit,
    private val onSectionItemClick: (HomeScreenSectionItem) -> Unit,
    private val onSettingsClick: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Uses the same "HomeScreenHeader" key as HomeLazyColumnContent. LazyColumn keys only need
        // to be unique within one list.
        lazyListScope.item("HomeScreenHeader") {
            InsuranceItemContent(
                state = state,
                flags = flags,
                expandedState = expandedState,
            )
        }
        // The search bar is added only when the state asks for it, and it gets secondaryFlags
        // instead of flags.
        if (state.showHomeSearchBar) {
            lazyListScope.item("HomeSearchBar") {
                ActionItemContent(
                    onSearchClick = onSearchClick,
                    flags = secondaryFlags
                )
            }
        }
        lazyListScope.item("AlertCard") {
            HomeAlertCardItem(
                state = state,
                onClick = onAlertClick,
                onIdentityClick = onIdentityClick,
                onSecurityClick = onSecurityClick,
                onPrivacyClick = onPrivacyClick,
                onMoneyClick = onMoneyClick,
                onDeviceClick = onDeviceClick,
                onFamilyClick = onFamilyClick,
                onWorkClick = onWorkClick,
                flags = flags,
                secondaryFlags = secondaryFlags,
            )
        }
        // Shown when the item exists or is still loading. Hidden only when neither holds.
        if (state.myIdentitySectionItem != null || state.myIdentitySectionLoading) {
            // Enum keys keep each section's identity stable when sections above it appear or
            // disappear.
            lazyListScope.item(HomeScreenSectionType.IDENTITY) {
                IdentitySectionItem(
                    state = state,
                    onSectionItemClick = onSectionItemClick,
                    flags = flags,
                )
            }
        }
        // Same rule as identity. The loading flag here is myPersonalSecuritySectionLoading.
        if (state.mySecuritySectionItem != null || state.myPersonalSecuritySectionLoading) {
            lazyListScope.item(HomeScreenSectionType.SECURITY) {
                HomeAlternateSectionItemContent(
                    state = state,
                    onSectionItemClick = onSectionItemClick,
                    flags = flags,
                )
            }
        }
        // Privacy depends only on one visibility flag, not on item or loading state.
        if (state.showMyPrivacySection) {
            lazyListScope.item(HomeScreenSectionType.PRIVACY) {
                HomeSectionItemContent(
                    state = state,
                    onSectionItemClick = onSectionItemClick,
                    flags = flags,
                )
            }
        }
        // Shown when the money item exists or is still loading.
        if (state.myMoneySectionItem != null || state.myMoneySectionLoading) {
            lazyListScope.item(HomeScreenSectionType.MONEY) {
                MoneySectionItem(
                    state = state,
                    onItemClick = onSectionItemClick,
                )
            }
        }
        // Device, family, work and vault are always added, whatever their data.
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
            HomeBoostSectionItem(
                state = state,
                onSectionItemClick = onSectionItemClick,
                flags = flags,
            )
        }
        lazyListScope.item(HomeScreenSectionType.VAULT) {
            HomeCardSectionItem(
                state = state,
                onSectionItemClick = onSectionItemClick,
                flags = flags,
            )
        }
        // Settings button is always last, after every section.
        lazyListScope.item("HomeSettingsButton") {
            HomeScreenItemContent(
                onSettingsClick = onSettingsClick,
                flags = flags
            )
        }
    }
}
