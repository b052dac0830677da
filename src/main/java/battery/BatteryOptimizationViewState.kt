/*
 * Holds battery optimization screen fields, all null until set.
 */
package battery

data class BatteryOptimizationViewState(
    val icon: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val ctaLabel: String? = null,
)
