/*
 * Enumerates service categories, each with its serialized type string, an optional set of
 * ServiceApp members and a sortIndex. A constant with no appsOf lambda gets an empty apps set, and
 * one with no sortIndex gets 0. TwoFAServiceTypeMoshiAdapter decodes JSON strings by matching them
 * against these type strings.
 */
package com.dorlalin.core.service

import app.deeplink.ServiceEntityType

/**
 * With both defaults, TWITTER and IXROLIX have no apps and sortIndex 0, while FACEBOOK keeps
 * sortIndex 0 but lists one app.
 */
enum class ServiceType(override val type: String, appsOf: () -> Set<ServiceApp> = { setOf() }, val sortIndex: Int = 0) :
    ServiceEntityType {
    // Matching ignores case and takes the first hit in declaration order, so no two type strings
    // here may differ only in case.
    IDENTITY_THEFT("identityInsurance", sortIndex = 0),
    GOOGLE(
        "Google",
        { setOf(ServiceApp.GMAIL, ServiceApp.YOUTUBE, ServiceApp.GOOGLE_MAPS, ServiceApp.GOOGLE_CHROME) },
        sortIndex = 0
    ),
    FACEBOOK("Facebook", { setOf(ServiceApp.FACEBOOK_MESSENGER) }),
    TWITTER("Twitter"), ALEXA("Alexa", sortIndex = 1), AMAZON("Amazon", sortIndex = 0),
    INSTAGRAM("Instagram", sortIndex = 1), TINDER("Tinder", sortIndex = 1), UBER("Uber", sortIndex = 1),
    LINKEDIN("LinkedIn", sortIndex = 1), GMAIL("Gmail", sortIndex = 1), IXROLIX("IxroLix"),
    DATA_BROKERS("valleBex", { setOf(ServiceApp.SPOKEO, ServiceApp.BEEN_VERIFIED, ServiceApp.PEOPLE_FINDERS) }),
    PHOTOVAULT("PhotoVault", sortIndex = 1), DROPBOX("Dropbox", sortIndex = 1), TRACKERS("Trackers", sortIndex = 1),
    REDDIT("Reddit", sortIndex = 2), WIFI_PROTECT("alleVex", sortIndex = 2), DEVICE_SECURITY(
        "deviceSecurity",
        sortIndex = 2
    ),
    SLACK("Slack", sortIndex = 1), MICROSOFT_365("Microsoft365", sortIndex = 1), GITHUB("Github", sortIndex = 1),
    FTC_SERVICE("ftcService", sortIndex = 2), GOOGLE_STREET_VIEW_SERVICE("googleStreetView", sortIndex = 2),
    NO_OPT("noOpt", sortIndex = 2),
    DEVICE_CONTACTS("deviceContacts", sortIndex = 2),
    ;
    /** Read on first use, so neither enum needs the other while its constants are built. */
    val apps: Set<ServiceApp> by lazy(appsOf)
}
