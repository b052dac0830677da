/*
 * Holds one immutable snapshot of what the home screen shows: a nullable item and a separate
 * loading flag for each section, plus visibility switches, the personal and work alert card types,
 * and an already formatted insurance price. A section can therefore be loading with no item yet.
 * As a data class, copy changes some fields and keeps the rest, and equality compares every field.
 */
package app.home

import com.dorlalin.core.entity.home.HomeAlertCardType
import com.dorlalin.core.entity.home.HomeScreenSectionItem

/**
 * The loading flags are declared in a different order from the items (family and team come before
 * the two vaults), so positional constructor arguments would not line up with the items; passing
 * them by name avoids this.
 */
data class HomeScreenViewState(
    val myPersonalDeviceSectionItem: HomeScreenSectionItem?,
    val myWorkDeviceSectionItem: HomeScreenSectionItem?,
    val myMoneySectionItem: HomeScreenSectionItem?,
    val myIdentitySectionItem: HomeScreenSectionItem?,
    val myPersonalVaultSectionItem: HomeScreenSectionItem?,
    val myWorkVaultSectionItem: HomeScreenSectionItem?,
    val myFamilySectionItem: HomeScreenSectionItem?,
    val myTeamSectionItem: HomeScreenSectionItem?,
    val myPrivacySectionItem: HomeScreenSectionItem?,
    val myPersonalSecuritySectionItem: HomeScreenSectionItem?,
    val myWorkSecuritySectionItem: HomeScreenSectionItem?,
    val myWork2FASectionItem: HomeScreenSectionItem?,
    val myPersonalDeviceSectionLoading: Boolean,
    val myWorkDeviceSectionLoading: Boolean,
    val myMoneySectionLoading: Boolean,
    val myIdentitySectionLoading: Boolean,
    val myFamilySectionLoading: Boolean,
    val myTeamSectionLoading: Boolean,
    val myPersonalVaultSectionLoading: Boolean,
    val myWorkVaultSectionLoading: Boolean,
    val myPrivacySectionLoading: Boolean,
    val myPersonalSecuritySectionLoading: Boolean,
    val myWorkSecuritySectionLoading: Boolean,
    val myWork2FASectionLoading: Boolean,
    val showBoostCoverageCard: Boolean,
    val showFTCCard: Boolean,
    val showMyPrivacySection: Boolean,
    val showShieldAnimation: Boolean,
    val showHomeSearchBar: Boolean,
    val showHomeV5: Boolean,
    val showPersonalAndWorkSections: Boolean,
    val personalAlertCardType: HomeAlertCardType?,
    val workAlertCardType: HomeAlertCardType?,
    val insuranceFormattedPrice: String,
)
