/*
 * Describes a searchable list of contacts with leaked data, grouped by ConnectionType, plus
 * referral and invite flags.
 */
package app.model

import com.dorlalin.core.entity.referral.SharingIncentiveData

/**
 * description and searchText copy subtitle and searchHint when omitted, so a null subtitle with no
 * description leaves description null.
 */
data class ContactsDataLeaksListModel(
    val title: String,
    val subtitle: String?,
    val searchHint: String,
    val doneButtonLabel: String,
    val contactDatLeakItems: Map<ConnectionType, List<ContactDataLeakItem>>,
    val canAccessReferralFeature: Boolean,
    val isInCircleFamilyInvite: Boolean,
    val isInCircleMyTeamInvite: Boolean,
    val sharingIncentiveData: SharingIncentiveData?,
    val highRisk: Boolean = false,
    val description: String? = subtitle,
    val searchText: String = searchHint,
) {
    /**
     * Returns the same map held in contactDatLeakItems, under another name.
     */
    val contactsByConnection: Map<ConnectionType, List<ContactDataLeakItem>> get() = contactDatLeakItems
}
