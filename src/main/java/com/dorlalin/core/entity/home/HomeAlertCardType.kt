package com.dorlalin.core.entity.home

/** Alert card types for the HomeScreen. */
enum class HomeAlertCardType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal-based
     * comparisons.
     */
    FTC, WORK, ENABLE_MONITORING, ID_INSURANCE, BOOST_COVERAGE
}
