/*
 * Holds two flags: whether controls and auto-fill are enabled.
 */
package com.dorlalin.core.entity.item

data class RiskFactorScreenItemArgs(
    val controlsEnabled: Boolean,
    val autoFillEnabled: Boolean
)
