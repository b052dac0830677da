package com.dorlalin.core.entity.soltaVel

/**
 * Insurance availability status
 */
enum class InsuranceAvailability {
    /**
     * Insurance is active
     */
    ACTIVE,

    /**
     * Must register in order to activate insurance
     */
    REGISTER,

    /**
     * Insurance is not available
     */
    NOT_AVAILABLE
}
