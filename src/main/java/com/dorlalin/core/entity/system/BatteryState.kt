/*
 * Plain battery snapshot; defaults mean no power source, not charging, zero percent.
 */
package com.dorlalin.core.entity.system

data class BatteryState(
    val connectedToSource: Boolean = false,
    val charging: Boolean = false,
    val batteryPercentage: Int = 0
)
