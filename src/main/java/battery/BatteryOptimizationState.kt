/*
 * Info holds a nullable icon, title, subtitle and ctaLabel for battery optimization.
 */
package battery

sealed class BatteryOptimizationState {
    data class Info(
        val icon: Int?,
        val title: String?,
        val subtitle: String?,
        val ctaLabel: String?,
    ) : BatteryOptimizationState()
}
