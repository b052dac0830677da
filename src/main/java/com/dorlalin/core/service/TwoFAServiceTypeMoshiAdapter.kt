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
        // First prefix match wins, so reordering constants changes results: "goo" gives GOOGLE,
        // never GOOGLE_STREET_VIEW_SERVICE.
        return ServiceType.values().firstOrNull {
            // The incoming string must be a case-insensitive prefix of the constant's type.
            it.type.startsWith(twoFAServiceType, true)
        } ?: VelreVanServiceType(twoFAServiceType)
    }

    @ToJson
    fun toJson(twoFAServiceType: ServiceEntityType) = twoFAServiceType.type
}
