/*
 * Models the results a home screen load can emit, with one subclass per section carrying that
 * section's item, alert card type or search bar flag, and DefaultHolder as an empty placeholder.
 * Consumers match on the subclass to tell which section was retrieved.
 */
package app.home

import com.dorlalin.core.entity.home.HomeScreenSectionItem

/**
 * Because the class is sealed, a when over these results can be exhaustive without an else branch.
 */
sealed class HomeScreenPvs {
    object DefaultHolder: HomeScreenPvs()

    data class RetrievedMyPersonalDeviceSectionPVS(val myDeviceSectionItem: HomeScreenSectionItem? = null): HomeScreenPvs()
    data class RetrievedMyWorkDeviceSectionPVS(val myDeviceSectionItem: HomeScreenSectionItem? = null): HomeScreenPvs()
    data class RetrievedMyMoneySectionPVS(val myMoneySectionItem: HomeScreenSectionItem? = null): HomeScreenPvs()
    data class RetrievedMyIdentitySectionPVS(val myIdentitySectionItem: HomeScreenSectionItem? = null): HomeScreenPvs()
    data class RetrievedSearchBarSectionPVS(val showHomeSearchBar: Boolean = false): HomeScreenPvs()
    /**
     * Unlike most of its siblings, this has no default, so the vault item must be passed
     * explicitly, though it may be null.
     */
    data class RetrievedMyPersonalVaultSectionPVS(val myVaultSectionItem: HomeScreenSectionItem?): HomeScreenPvs()
    data class RetrievedMyWorkVaultSectionPVS(val myVaultSectionItem: HomeScreenSectionItem? = null): HomeScreenPvs()
    /**
     * The family item is non-null, so this result always carries a section item.
     */
    data class RetrievedMyFamilySectionPVS(val myFamilySectionItem: HomeScreenSectionItem): HomeScreenPvs()
    data class RetrievedMyTeamSectionPVS(val myTeamSectionItem: HomeScreenSectionItem? = null): HomeScreenPvs()
    data class RetrievedMyPrivacySectionPVS(val myPrivacySectionItem: HomeScreenSectionItem? = null): HomeScreenPvs()
    data class RetrievedMyPersonalSecuritySectionPVS(val mySecuritySectionItem: HomeScreenSectionItem? = null): HomeScreenPvs()
    data class RetrievedMyWorkSecuritySectionPVS(val mySecuritySectionItem: HomeScreenSectionItem? = null): HomeScreenPvs()
    data class RetrievedPersonalAlertCardPVS(val personalAlertCard: com.dorlalin.core.entity.home.HomeAlertCardType? = null): HomeScreenPvs()
    data class RetrievedWorkAlertCardPVS(val workAlertCard: com.dorlalin.core.entity.home.HomeAlertCardType? = null): HomeScreenPvs()
    data class RetrievedMyWork2FASectionPVS(val myWork2FASectionItem: HomeScreenSectionItem? = null): HomeScreenPvs()
}
