/*
 * Moshi adapter mapping InsuranceStatus to and from its serverName string.
 */
package com.dorlalin.billing.network

import com.dorlalin.core.entity.soltaVel.InsuranceStatus
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

class InsuranceEntitlementMoshiAdapter {

    @ToJson
    fun insuranceStatusToJson(insuranceStatus: InsuranceStatus) = insuranceStatus.serverName

    @FromJson
    fun jsonToInsuranceStatus(insuranceStatus: String) = InsuranceStatus.values().firstOrNull {
        it.serverName.lowercase(Locale.ROOT) == insuranceStatus.lowercase(Locale.ROOT)
    } ?: InsuranceStatus.NOT_FOUND
}
