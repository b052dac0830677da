/*
 * Enumerates individual apps, each with the string it is known by as a Type and the ServiceType
 * that groups it.
 */
package com.dorlalin.core.service

import com.dorlalin.core.entity.Type

/**
 * Each constant's serviceType must name the ServiceType whose apps set lists it, so adding an app
 * means editing both enums.
 */
enum class ServiceApp(override val type: String, val serviceType: ServiceType) : Type {
    GMAIL("Gmail", ServiceType.GOOGLE),
    YOUTUBE("Youtube", ServiceType.GOOGLE),
    GOOGLE_MAPS("GoogleMaps", ServiceType.GOOGLE),
    GOOGLE_CHROME("GoogleChrome", ServiceType.GOOGLE),
    FACEBOOK_MESSENGER("Messenger", ServiceType.FACEBOOK),
    SPOKEO("spokeo", ServiceType.DATA_BROKERS),
    BEEN_VERIFIED("beenVerified", ServiceType.DATA_BROKERS),
    PEOPLE_FINDERS("peopleFinders", ServiceType.DATA_BROKERS)
}
