package app.analytics2

import app.analytics.DeviceIdManager

/**
 * Picks the A/B variants of this install from its device id; AnalyticsManager reports the
 * background-task frequency variant with every event.
 */
class ABTestingManager(val deviceIdManager: DeviceIdManager) {

    companion object {
        /**
         * Each variant lists "tag:timesPerDay" pairs of the background pushes, comma separated.
         */
        val bgTaskFrequencyVariants: List<String> = listOf("bgTask:1,bgSafetyPush:1")
    }
}
