/*
 * Three levels, OFF, MEDIUM and STRONG, whose ordinals follow declaration order.
 */
package com.dorlalin.core.entity.blocktracker

enum class TrackersProtectionLevel {
    OFF, MEDIUM, STRONG
}
