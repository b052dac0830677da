package com.dorlalin.core.entity.soltaVel

/**
 * Insurance statuses
 */
enum class InsuranceStatus(
    val serverName: String,
) {
    /**
     * Insurance is active and can be used
     */
    ACTIVE("active"),

    /**
     * Insurance was canceled
     */
    CANCELED("canceled"),

    /**
     * Insurance was not found
     */
    NOT_FOUND("not_found"),
}
