package com.dorlalin.core.entity.home

/**
 * Sections rendered on the HomeScreen.
 */
enum class HomeScreenSectionType {
    /**
     * Renaming a constant changes its name() and the strings valueOf accepts.
     */
    IDENTITY, DEVICE, MONEY, FAMILY, TEAM, VAULT, PRIVACY, SECURITY, WORK_2FA
}
