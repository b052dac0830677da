package com.dorlalin.core.entity.boosters

import com.dorlalin.core.service.ServiceType

enum class BoosterId(
    val boosterName: String,
    val version: Int,
    val associatedServiceType: ServiceType? = null,
) {
    JUMBO_5_BOOSTER("jumbo5Booster", 1),
    UNSECURED_WIFI_V1("alleVexBooster", 1),
    REVIEW_EMAIL_LEAK_V1("aldaRio", 1, ServiceType.IXROLIX),
    REVIEW_LEAKS_V1("aldaRio", 1, ServiceType.IXROLIX),
    DEVICE_SECURITY_V1("deviceSecurityBooster", 1, ServiceType.DEVICE_SECURITY),
    PUSH_NOTIFICATION_BOOSTER_V1("pushNotificationBooster", 1),
    WEEKLY_REPORT_V1("weeklyReportBooster", 1);

    /**
     * Gives e.g. "jumbo5Booster:V1". REVIEW_EMAIL_LEAK_V1 and REVIEW_LEAKS_V1 both give
     * "aldaRio:V1", so use name when a unique key is needed.
     */
    override fun toString(): String = "$boosterName:V$version"
}
