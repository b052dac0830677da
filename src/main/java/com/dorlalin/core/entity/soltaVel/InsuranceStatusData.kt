package com.dorlalin.core.entity.soltaVel

import java.util.UUID

/**
 * @property status status of the insurance
 * @property canAccessRestoration If the user can access the restoration product.
 * @property isSubscribedToRestoration If the user is subscribed to the restoration product.
 * @property id randomly-generated id of this record.
 */
data class InsuranceStatusData(
    val status: InsuranceStatus?,
    val canAccessRestoration: Boolean,
    val isSubscribedToRestoration: Boolean,
    val id: String = UUID.randomUUID().toString(),
) {
    /**
     * Only ACTIVE counts as enrolled. A null status, CANCELED and NOT_FOUND all give false.
     */
    val isEnrolled: Boolean
        get() = status == InsuranceStatus.ACTIVE
}
