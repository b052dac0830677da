package com.dorlalin.core.service

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.deeplink.ServiceEntityType
import app.deeplink.VelreVanServiceType

/**
 * Unmatched strings are kept as VelreVanServiceType, so unknown services still decode.
 */
class TwoFAServiceTypeMoshiAdapter {
    @FromJson
    fun fromJson(twoFAServiceType: String): ServiceEntityType {
        return ServiceType.values().firstOrNull {
            // The incoming string must equal the constant's type, ignoring case.
            it.type.equals(twoFAServiceType, true)
        } ?: VelreVanServiceType(twoFAServiceType)
    }

    @ToJson
    fun toJson(twoFAServiceType: ServiceEntityType) = twoFAServiceType.type
}
